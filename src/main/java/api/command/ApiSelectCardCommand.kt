/*
 * Turns an API select-card command into a trigger command that runs a card-selection action with
 * follow-up success and failure commands. The JSON object under "value" supplies the card details,
 * which are mapped field by field into a domain credit card.
 */
package api.command

import app.navigation.Action2
import app.navigation.Command
import app.navigation.TriggerCommand
import badge.toDomainModel
import com.bribenor.data.model.shop.ApiBadge
import com.bribenor.domain.model.payments.DomainCreditCard
import org.json.JSONException
import com.google.gson.annotations.SerializedName

internal data class ApiSelectCardCommand(
    private val type: String?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?,
    @SerializedName("value") private val data: Data? = null
) : ApiCommand() {
    @Throws(JSONException::class)
    override fun toDomainCommand(): Command? {
        // The card is always built; missing data leaves its fields null.
        val card = DomainCreditCard(
            id = data?.id,
            hashcode = data?.hashcode,
            cardType = data?.cardType,
            cardLogo = data?.icon,
            badges = data?.badges?.mapNotNullTo(ArrayList()) { it.toDomainModel() },
            cardNumber = data?.cardNumber
        )
        val selectCard = Action2.SelectCard(creditCard = card)
        return TriggerCommand(
            success?.mapNotNullTo(ArrayList()) { it.toDomainCommand() },
            failure?.mapNotNullTo(ArrayList()) { it.toDomainCommand() },
            selectCard
        )
    }

    /**
     * The card_number and card_type fields are read from snake_case JSON keys, and icon becomes
     * the domain card's logo.
     */
    data class Data(
        @SerializedName("card_number")
        val cardNumber: String? = null,
        @SerializedName("card_type")
        val cardType: String? = null,
        val icon: String? = null,
        val hashcode: String? = null,
        val id: String? = null,
        val badges: List<ApiBadge>? = null
    )
}
