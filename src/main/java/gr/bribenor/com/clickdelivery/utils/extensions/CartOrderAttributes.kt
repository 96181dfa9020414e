/*
 * Keeps the cart's chosen order attributes in the CartManager singleton and checks them against
 * the attributes provisioned in AppSession. Two maps are shared: orderAttributes maps an attribute
 * id to its chosen value, and v3OrderAttributes is cleared here and read back only by
 * putPurchaseEventParams. An attribute counts only when it is enabled, lists the current transport
 * method key and payment method, and is not excluded by the viewing shop's tags.
 * getOrderAttributesForCheckout writes into orderAttributes as it filters, and the cart,
 * selected-key and purchase-event helpers then read what it stored. The CartManager extensions
 * keep the selected transport method in step with the current delivery methods.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.os.Bundle
import com.bribenor.domain.model.configuration.OrderAttribute
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethod
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod
import com.bribenor.domain.model.payments.DomainPaymentMethod
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.global.AppSession

/**
 * A null value keeps the id as a key but marks nothing chosen, and the read paths treat that as no
 * selection.
 */
fun addKeyToStoredAttributes(key: String, value: OrderAttribute.Value?) {
    CartManager.getInstance().orderAttributes[key] = value
}

fun addKeyToV3StoredAttributes(key: String, value: OrderAttribute.Value?) {
    CartManager.getInstance().v3OrderAttributes[key] = value
}

/**
 * Values in orderAttributes are set to null rather than removed, so known ids stay as keys, while
 * v3OrderAttributes is emptied completely.
 */
fun clearAllCartOrderAttributes() {
    val orderAttributes = CartManager.getInstance().orderAttributes
    for (key in orderAttributes.keys) {
        orderAttributes[key] = null
    }

    CartManager.getInstance().v3OrderAttributes.clear()
}

/**
 * Returns every eligible provisioned attribute with its stored choice restored. It also resets the
 * stored value of each attribute it visits: it seeds the provisioning default when nothing was
 * stored, and sets null when the payment method doesn't match or the attribute isn't eligible.
 */
fun getOrderAttributesForCheckout(method: DomainPaymentMethod?, methodKey: String?): List<OrderAttribute> {
    val orderAttributes = CartManager.getInstance().orderAttributes

    val attributes = mutableListOf<OrderAttribute>()

    val allOrderAttributes = AppSession.getInstance().provisioning?.orderAttributes ?: mutableListOf()

    for (provisioningAttr in allOrderAttributes) {
        val attribute = OrderAttribute(provisioningAttr)

        val id = attribute.id ?: continue

        // An attribute is excluded when any shop tag appears in its exclusions, so with tags null
        // and exclusions ["x"] nothing is excluded.
        val isExcluded = (CartManager.getInstance().viewingShop?.info?.tags?.count {
            attribute.exclusions?.contains(it) == true
        } ?: 0) > 0

        if (!isExcluded && attribute.enabled == true && attribute.transportMethods?.contains(methodKey) == true) {
            // Attributes not tied to this payment method are still returned, but their stored
            // choice is cleared.
            if (attribute.payment_methods?.contains(method) == true) {
                val value = orderAttributes[id]
                if (value != null) {
                    attribute.selected = value.value
                } else {
                    addKeyToStoredAttributes(id, provisioningAttr.selectedValue)
                }
            } else {
                addKeyToStoredAttributes(id, null)
            }

            attributes.add(attribute)
        } else {
            addKeyToStoredAttributes(id, null)
        }
    }

    return attributes
}

/**
 * Reads the stored choices without writing to them. It keeps only eligible non-checkbox attributes
 * whose stored value parses to a number above zero, so "1.5" is kept while "0", "abc" or a null
 * entry are dropped.
 */
fun getOrderAttributesForCart(method: DomainPaymentMethod?, methodKey: String?): List<OrderAttribute> {
    val orderAttributes = CartManager.getInstance().orderAttributes

    val attributes = mutableListOf<OrderAttribute>()

    val allOrderAttributes = AppSession.getInstance().provisioning?.orderAttributes ?: mutableListOf()

    for (provisioningAttr in allOrderAttributes) {
        val attribute = OrderAttribute(provisioningAttr)

        val id = attribute.id ?: continue

        val viewingShop = CartManager.getInstance().viewingShop

        // An exclusion counts unless the shop's tags are known and don't contain it
        val isExcluded = (attribute.exclusions?.count {
            // For example, exclusions ["x"] with unknown tags is excluded here but not in
            // getOrderAttributesForCheckout.
            viewingShop?.info?.tags?.contains(it) != false
        } ?: 0) > 0

        if (!isExcluded && attribute.enabled == true && attribute.transportMethods?.contains(methodKey) == true) {
            if (provisioningAttr.type != OrderAttribute.AttributeDisplayType.CHECKBOX.value) {
                if (attribute.payment_methods?.contains(method) == true) {
                    val value = orderAttributes[id]
                    if (value != null) {
                        attribute.selected = value.value

                        if ((attribute.selected?.toDoubleOrNull() ?: 0.0) > 0) {
                            attributes.add(attribute)
                        }
                    }
                }
            }
        }
    }

    return attributes
}

/**
 * Each selected value is added as a number, and null attributes or non-numeric text count as 0, so
 * ["2.0", null, "free"] sums to 2.0.
 */
fun getOrderAttributesPrice(orderAttributes: List<OrderAttribute?>): Double {
    return orderAttributes.sumOf { it?.selected?.toDoubleOrNull() ?: 0.0 }
}

/**
 * Finds the delivery method whose selected option is enabled and has this key, and returns that
 * selection or null.
 */
fun CartManager.getSelectedMethodOptionForKey(key: String): DomainSelectedTransportMethod? {
    val method = deliveryMethods?.find { it.selected?.enabled == true && it.selected?.option?.key == key }
    return method?.selected
}

/**
 * Does the same lookup as getSelectedMethodOptionForKey, but accepts a null key and returns null
 * for it.
 */
fun CartManager.getPreselectedMethodOption(key: String?): DomainSelectedTransportMethod? {
    if (key == null) return null
    val method = deliveryMethods?.find { it.selected?.enabled == true && it.selected?.option?.key == key }
    return method?.selected
}

fun CartManager.updateDeliveryMethods(methods: List<DomainDeliveryMethod>?, defaultMethodKey: String?) {
    // A null or empty list keeps the previous delivery methods.
    if (!methods.isNullOrEmpty()) {
        deliveryMethods = methods
    }

    // The current selection is looked up again by key and becomes null when that option is no
    // longer enabled. This must run before the fallback below so that a stale selection is
    // replaced by the default.
    selectedTransportMethod?.option?.key?.let { key ->
        selectedTransportMethod = getSelectedMethodOptionForKey(key)
    }

    if (selectedTransportMethod == null) {
        selectedTransportMethod = getPreselectedMethodOption(defaultMethodKey)
    }
}

/**
 * Returns the value key of each stored choice that is "true" or a positive number and still
 * matches an eligible provisioned attribute that has the same id and offers that key. Each stored
 * entry adds at most one key.
 */
fun getSelectedOrderAttributeKeys(
    method: DomainPaymentMethod?,
    methodKey: String?
): List<String> {
    val keys = mutableListOf<String>()

    val selectedAttributes = CartManager.getInstance().orderAttributes.filter {
        it.value != null && (it.value?.value == "true" || (it.value?.value?.toDoubleOrNull()
            ?: 0.0) > 0.0)
    }

    for ((attributeKey, selectedValue) in selectedAttributes) {

        if (selectedValue == null) continue
        val selectedKey = selectedValue.key ?: continue

        val allOrderAttributes =
            AppSession.getInstance().provisioning?.orderAttributes ?: mutableListOf()

        for (attribute in allOrderAttributes) {
            val isExcluded =
                (CartManager.getInstance().viewingShop?.info?.tags?.count {
                    attribute.exclusions?.contains(
                        it
                    ) == true
                } ?: 0) > 0

            // Uses the same eligibility test as getOrderAttributesForCheckout. The attribute must
            // also have this id and list the chosen key among its values.
            if (!isExcluded &&
                attribute.enabled == true &&
                attribute.transportMethods?.contains(methodKey) == true &&
                attribute.payment_methods?.contains(method) == true &&
                attribute.id == attributeKey &&
                (attribute.values?.count { it?.key == selectedKey }
                    ?: 0) > 0
            ) {
                keys.add(selectedKey)
                break
            }
        }
    }

    return keys
}

/**
 * Missing shop info counts as not open and serving, so quick add is off.
 */
fun CartManager.isQuickAddEnabled(): Boolean {
    val shopInfo = viewingShop?.info
    val isShopOpenAndServing = shopInfo?.isOpenAndServing() ?: false
    val isAddressSelected = selectedAddress != null

    return isShopOpenAndServing && isAddressSelected
}

/**
 * Writes tracking params for the stored choices that getSelectedOrderAttributeKeys would select.
 * It then returns the non-null values from v3OrderAttributes, which don't depend on params.
 */
fun putPurchaseEventParams(
    params: Bundle,
    method: DomainPaymentMethod?,
    methodKey: String?
): List<String> {
    val selectedAttributes = CartManager.getInstance().orderAttributes.filter {
        it.value != null && (it.value?.value == "true" || (it.value?.value?.toDoubleOrNull()
            ?: 0.0) > 0.0)
    }

    for ((attributeKey, selectedValue) in selectedAttributes) {
        if (selectedValue == null) continue
        val selectedKey = selectedValue.key ?: continue

        val allOrderAttributes =
            AppSession.getInstance().provisioning?.orderAttributes ?: mutableListOf()

        for (attribute in allOrderAttributes) {
            val isExcluded =
                (CartManager.getInstance().viewingShop?.info?.tags?.count {
                    attribute.exclusions?.contains(
                        it
                    ) == true
                } ?: 0) > 0

            if (isExcluded) continue

            val isGeneralCondition = attribute.enabled == true &&
                    attribute.transportMethods?.contains(methodKey) == true &&
                    attribute.payment_methods?.contains(method) == true &&
                    attribute.id == attributeKey &&
                    (attribute.values?.count {
                        it?.key == selectedKey
                    } ?: 0) > 0

            if (!isGeneralCondition) continue

            // "true" is checked before parsing and goes in as a boolean under the tracking key,
            // while a value like "2.5" goes in as the double 2.5.
            if (selectedValue.value == "true") {
                params.putBoolean(attribute.meta?.trackingParamKey, true)
                break
            }

            selectedValue.value?.toDoubleOrNull()?.let { attributeValue ->
                params.putDouble(attribute.meta?.trackingParamKey, attributeValue)
            }
            // For each stored choice, only the first matching provisioned attribute writes a
            // param.
            break
        }
    }

    val v3Attributes: List<String?> = CartManager.getInstance().v3OrderAttributes.map { it.value.value }
    val finalList = mutableListOf<String>()

    finalList.addAll(v3Attributes.filterNotNull())

    return finalList
}
