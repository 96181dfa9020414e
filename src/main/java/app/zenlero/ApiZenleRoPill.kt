/*
 * Pill payload that becomes a domain ZenleRoPill only when its drawer data maps successfully.
 */
package app.zenlero

import com.google.gson.annotations.SerializedName
import app.map.ApiPillStyle
import zenlero.ZenleRoPill

data class ApiZenleRoPill(
    val state: String? = null,
    @SerializedName("title_floating") val titleFloating: String? = null,
    @SerializedName("order_help_drawer") val zenleRoDrawer: ApiZenleRoDrawerData? = null,
) {
    fun toDomainModel(): ZenleRoPill? {
        // A null or unmappable drawer makes the whole pill null.
        val drawerData = zenleRoDrawer?.toDomainModel() ?: return null
        // The state string picks the ApiPillStyle whose value matches it, falling back to DEFAULT
        // for a null or unknown state.
        return ZenleRoPill(
            pillStyle = (ApiPillStyle.entries.find { it.value == this.state }
                ?: ApiPillStyle.DEFAULT).toPillStyle(),
            titleFloating = titleFloating,
            zenleRoInfo = drawerData,
        )
    }
}
