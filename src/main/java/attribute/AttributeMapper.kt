package attribute

import com.bribenor.domain.model.shop.product.ProductAttribute
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.MinimalAttributeView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.StandardAttributeView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.viewholder.AttributeGroupViewHolder

/**
 * A product attribute as the product details rows show it: one group, its values drawn as standard
 * or minimal attribute views after the attribute's type. Missing from the tree; written from its
 * caller (RestaurantMenuItemPresenter adds one row per attribute) and the models' fields.
 */
fun ProductAttribute.toDataModel(): ComponentDataModel =
    AttributeGroupViewHolder.AttributeGroupModel(
        uuid = id,
        parent = null,
        title = title,
        type = type,
        values = values.map { it.toDataModel(type, id) },
        trackingVariant = tracking?.itemVariant.orEmpty()
    )

private fun ProductAttribute.AttributeValue.toDataModel(
    type: ProductAttribute.Type,
    parent: String
): ComponentDataModel = when (type) {
    ProductAttribute.Type.STANDARD -> StandardAttributeView.DataModel(
        uuid = id,
        parent = parent,
        title = title,
        description = description,
        selected = selected,
        selectable = selectable,
        shortage = shortage,
        image = image,
        itemCode = itemCode
    )
    ProductAttribute.Type.MINIMAL -> MinimalAttributeView.DataModel(
        uuid = id,
        parent = parent,
        title = title,
        description = description,
        shortage = shortage,
        selected = selected,
        selectable = selectable,
        itemCode = itemCode
    )
}
