/*
 * Turns taps on the accepted-order card's pills into navigation, matching the tapped uuid against
 * the ThankYouPillType uuids or the literal "allergens". Each navigation target is wrapped as a
 * single command by executeCommand and handed to the fragment. Analytics events go through
 * fragment.presenter before navigating; when presenter is null, navigation still happens but no
 * event is posted. Render, swipe and flowable hooks do nothing. Timer completion matters only for
 * the replacement pill.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import app.domain.catalog.MaxQuantityInfo
import com.bribenor.domain.model.component.command.ItemReplacementParameters
import com.bribenor.domain.model.component.command.WebPageParameters
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.alergy.AllergensBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.ThankYouPillType
import io.reactivex.rxjava3.core.Flowable
import app.navigation.Action2 as Action
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import app.navigation.Destination
import app.navigation.TriggerCommand
import app.navigation.UserOrderParameters
import app.order.view.ThankYouOrderViewInfo
import app.shop.ShopItem

internal class OrderCardCallbacks(
    private val orderInfo: ThankYouOrderViewInfo,
    private val fragment: AcceptedOrderFragment
) : ComponentCallbacks {

    override fun executeCommand(command: Command) {
        // Builds a wrapper holding just this one command, with null as its first argument.
        val commandsContextWrapper = CommandsContextWrapper(null, listOf(command))
        fragment.executeCommands(commandsContextWrapper)
    }

    /**
     * No max-quantity stream is offered for any item.
     */
    override fun getFlowable(product: ShopItem, position: Int): Flowable<MaxQuantityInfo>? {
        return null
    }

    override fun removeFlowable(product: ShopItem, position: Int) {
        // No-op
    }

    override fun onRender(uuid: String) {
        // No-op
    }

    override fun onSwipe(uuid: String) {
        // No-op
    }

    /**
     * Any uuid not listed falls through to the else branch and is ignored.
     */
    override fun onClick(uuid: String) {
        when (uuid) {
            ThankYouPillType.RATING.uuid ->
                executeCommand(
                    TriggerCommand(
                        null,
                        null,
                        Action.Review(orderInfo.orderId)
                    )
                )

            ThankYouPillType.REPLACEMENT.uuid -> {
                // The replacement event and state are set on the presenter before the navigation
                // command is issued.
                fragment.presenter?.run {
                    postReplacePillClickedEvent()
                    setForItemReplacement()
                }

                // When the fragment has no flowOrigin, "order_confirmation" is passed as the
                // origin.
                val replacementDestination = ItemReplacementParameters(
                    orderInfo.orderId,
                    fragment.flowOrigin ?: "order_confirmation"
                ).let { Destination.ItemReplacement(it) }

                executeCommand(replacementDestination)
            }

            ThankYouPillType.ORDER_DETAILS.uuid -> {
                val userOrderParameters = UserOrderParameters(orderInfo.orderId, true)
                fragment.presenter?.postOrderDetailsPillClickedEvent()
                executeCommand(Destination.UserOrder(userOrderParameters))
            }

            // If the fragment has zenleRoInfo, the contact event is posted and that bottom sheet
            // opens. Otherwise a Contact action is built from the order's delivery, chat and phone
            // fields, and no event is posted.
            ThankYouPillType.CONTACT.uuid ->
                executeCommand(
                    TriggerCommand(
                        null,
                        null,
                        fragment.zenleRoInfo?.let { zenleRoInfo ->
                            fragment.presenter?.postContactPillClickedEvent()
                            Action.ZenleRoBottomSheet(zenleRoInfo)
                        } ?: Action.Contact(
                            orderInfo.orderId,
                            orderInfo.isOrderOwnDelivery,
                            orderInfo.isChatEnabled,
                            orderInfo.storePhone
                        )
                    )
                )

            ThankYouPillType.DONATE.uuid -> {
                fragment.presenter?.postDonatePillClickedEvent()
                // If the fragment has no context, both title and url are null, yet the web page
                // command is still executed with those nulls.
                val context = fragment.context
                val toolbarTitle = context?.getString(ThankYouPillType.DONATE.titleRes)
                // The format arguments are the order id as a string followed by csrId.
                val url =
                    context?.getString(
                        StringResourceIds.url_csr_donate,
                        orderInfo.orderId.toString(),
                        orderInfo.csrId
                    )
                executeCommand(
                    Destination.WebPage(
                        WebPageParameters(
                            toolbarTitle,
                            url
                        )
                    )
                )
            }

            "allergens" -> {
                // Shown on the fragment's child fragment manager under the sheet's own tag; no
                // analytics event is posted for this pill.
                AllergensBottomSheet.newInstance().run {
                    show(fragment.childFragmentManager, tag)
                }
            }

            else -> {
                // No-op
            }
        }
    }

    override fun onTimerFinish(uuid: String) {
        // Only the replacement pill's timer is forwarded; other timers are ignored.
        if (ThankYouPillType.REPLACEMENT.uuid == uuid) {
            fragment.presenter?.onTimerFinished()
        }
    }
}
