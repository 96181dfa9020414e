package gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute

/**
 * Written from its callers (missing from the tree): told which attribute (by item code) the user
 * tapped in the minimal and standard attribute views.
 */
interface AttributeClickCallbacks {
    fun onAttributeClicked(itemCode: String)
}
