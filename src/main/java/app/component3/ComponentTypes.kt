package app.component3

import com.bribenor.data.deserializer.RuntimeTypeAdapterFactory
import com.bribenor.data.model.component.AmountComponent
import com.bribenor.data.model.component.AmountComponent2
import com.bribenor.data.model.component.AmountComponent3
import com.bribenor.data.model.component.ApiComponent
import com.bribenor.data.model.component.ApiCardProductV20Component
import com.bribenor.data.model.component.ApiHeroBannerComponent
import com.bribenor.data.model.component.ApiImageComponent
import com.bribenor.data.model.component.ApiPillTimerComponent
import com.bribenor.data.model.component.ActionComponent
import com.bribenor.data.model.component.AssetCardComponent
import com.bribenor.data.model.component.AssetComponent
import com.bribenor.data.model.component.AssetComponent2
import com.bribenor.data.model.component.AssetImageComponent
import com.bribenor.data.model.component.BackgroundAssetComponent
import com.bribenor.data.model.component.BadgeComponent
import com.bribenor.data.model.component.BannerComponent
import com.bribenor.data.model.component.BannerComponent2
import com.bribenor.data.model.component.BasicComponent
import com.bribenor.data.model.component.BreakdownComponent
import com.bribenor.data.model.component.ButtonComponent
import com.bribenor.data.model.component.ButtonComponentV2
import com.bribenor.data.model.component.CaptionedImage
import com.bribenor.data.model.component.ChoiceComponent
import com.bribenor.data.model.component.Component
import com.bribenor.data.model.component.ContainerComponent
import com.bribenor.data.model.component.ContentComponent
import com.bribenor.data.model.component.CounterComponent
import com.bribenor.data.model.component.CouponComponent
import com.bribenor.data.model.component.CoverComponent
import com.bribenor.data.model.component.CreditCardComponent
import com.bribenor.data.model.component.DefaultComponent
import com.bribenor.data.model.component.FilterListComponent
import com.bribenor.data.model.component.GridComponent
import com.bribenor.data.model.component.HeadingComponent
import com.bribenor.data.model.component.HeadingComponentData
import com.bribenor.data.model.component.HeaderComponent
import com.bribenor.data.model.component.HeaderComponent2
import com.bribenor.data.model.component.HeaderComponent3
import com.bribenor.data.model.component.HeaderComponent4
import com.bribenor.data.model.component.IconActionComponent
import com.bribenor.data.model.component.IconComponent
import com.bribenor.data.model.component.IconTitleComponent
import com.bribenor.data.model.component.ImageComponent
import com.bribenor.data.model.component.ImageComponent2
import com.bribenor.data.model.component.ApiListItemComponent
import com.bribenor.data.model.component.ImagesComponent
import com.bribenor.data.model.component.ListItemComponentDto
import com.bribenor.data.model.component.LogoComponent
import com.bribenor.data.model.component.MessageComponent
import com.bribenor.data.model.component.ModalConfirmationV2
import com.bribenor.data.model.component.NamedComponent
import com.bribenor.data.model.component.PaymentInfoComponent
import com.bribenor.data.model.component.PillComponent
import com.bribenor.data.model.component.JalnetecComponent
import com.bribenor.data.model.component.PlaceholderComponent
import com.bribenor.data.model.component.PriceBreakdownComponent
import com.bribenor.data.model.component.PromoBannerComponent
import com.bribenor.data.model.component.ProductComponent
import com.bribenor.data.model.component.ProductComponent2
import com.bribenor.data.model.component.RangeComponent
import com.bribenor.data.model.component.SelectableComponent
import com.bribenor.data.model.component.ShopComponent
import com.bribenor.data.model.component.ShopItemComponent
import com.bribenor.data.model.component.ShopListComponentData
import com.bribenor.data.model.component.SkeletonComponent
import com.bribenor.data.model.component.SplitComponent
import com.bribenor.data.model.component.StatusCardComponent
import com.bribenor.data.model.component.SubscriptionComponentDto
import com.bribenor.data.model.component.TextComponentData
import com.bribenor.data.model.component.TextImageComponent
import com.bribenor.data.model.component.TextModeComponent
import com.bribenor.data.model.component.TextModeComponent2
import com.bribenor.data.model.component.TierComponent
import com.bribenor.data.model.component.TileComponent
import com.bribenor.data.model.component.TitleComponent
import com.bribenor.data.model.component.TitleComponent2
import com.bribenor.data.model.component.TitleComponentData
import com.bribenor.data.model.component.TitledComponent
import com.bribenor.data.model.component.TitledIconComponent
import com.bribenor.data.model.component.ValueTextComponent
import com.bribenor.data.model.component.ValueUpDownComponent
import com.bribenor.data.model.component.VideoComponent
import app.notification2.ApiNotification

/**
 * Registers every component model under a label of the form name:version:variant, read from the
 * JSON "type" field. The version segment is part of the label, so one name can map to several
 * classes. For example, "card:1.0:product" gives ApiComponent and "card:2.0:product" gives
 * ApiCardProductV20Component. Likewise "banner:1.0:subscription", "banner:1.1:subscription",
 * "banner:1.2:subscription" and "banner:2.0:subscription" each give a different class. A new
 * version of a component therefore needs its own registration line, because it does not fall back
 * to an older label. Each label appears once here and each class is registered once, so going from
 * label to class or from class to label has a single answer. Keep both one-to-one when adding
 * entries. The labels are plain string literals with no shared constants, so a misspelled label
 * still compiles. The function builds a new factory on every call instead of sharing one instance,
 * so each caller gets its own copy.
 */
object ComponentTypes {
    // Maps each "type" value of a component JSON object to its model class.
    @JvmStatic
    fun typeAdapterFactory(): RuntimeTypeAdapterFactory<Component> =
        RuntimeTypeAdapterFactory
            .of(Component::class.java, "type", true)
            .registerSubtype(TextModeComponent::class.java, "label:1.0:text")
            .registerSubtype(TextComponentData::class.java, "modal:1.0:radio")
            .registerSubtype(SelectableComponent::class.java, "radio:1.0:option")
            .registerSubtype(ShopComponent::class.java, "card:1.0:shop")
            .registerSubtype(ApiComponent::class.java, "card:1.0:product")
            .registerSubtype(ApiImageComponent::class.java, "banner:1.0:image")
            .registerSubtype(VideoComponent::class.java, "banner:1.0:video")
            .registerSubtype(ImagesComponent::class.java, "banner:2.0:image")
            .registerSubtype(NamedComponent::class.java, "swimlane:1.0:component")
            .registerSubtype(ListItemComponentDto::class.java, "card:1.0:featured_item")
            .registerSubtype(TitledIconComponent::class.java, "banner:1.0:notification")
            .registerSubtype(ShopItemComponent::class.java, "banner:1.0:shop_logo")
            .registerSubtype(IconComponent::class.java, "banner:1.0:icon")
            .registerSubtype(PromoBannerComponent::class.java, "modal:1.0:info")
            .registerSubtype(AssetImageComponent::class.java, "modal:1.0:confirmation")
            .registerSubtype(HeaderComponent2::class.java, "modal:1.0:component")
            .registerSubtype(HeaderComponent::class.java, "header:1.0:info")
            .registerSubtype(IconActionComponent::class.java, "header:1.0:action")
            .registerSubtype(TitledComponent::class.java, "header:1.0:toggle")
            .registerSubtype(TextImageComponent::class.java, "image_text:1.0:component")
            .registerSubtype(CounterComponent::class.java, "ruby_counter:1.0:component")
            .registerSubtype(PlaceholderComponent::class.java, "search_bar:1.0:component")
            .registerSubtype(TileComponent::class.java, "tile:1.0:component")
            .registerSubtype(GridComponent::class.java, "grid:1.0:component")
            .registerSubtype(TitleComponent2::class.java, "list:1.0:component")
            .registerSubtype(HeadingComponent::class.java, "partial:1.0:component")
            .registerSubtype(BasicComponent::class.java, "view:1.0:component")
            .registerSubtype(CoverComponent::class.java, "banner:1.0:gamification")
            .registerSubtype(BadgeComponent::class.java, "banner:2.0:gamification")
            .registerSubtype(CouponComponent::class.java, "ruby_coupon:1.0:option")
            .registerSubtype(HeadingComponentData::class.java, "snack_view:1.0:success")
            .registerSubtype(TitleComponentData::class.java, "snack_view:1.0:error")
            .registerSubtype(ButtonComponent::class.java, "button:1.0:component")
            .registerSubtype(CreditCardComponent::class.java, "payment:1.0:credit_card")
            .registerSubtype(TierComponent::class.java, "swimlane:1.0:jalnetec")
            .registerSubtype(FilterListComponent::class.java, "shop_list:1.0:component")
            .registerSubtype(HeaderComponent3::class.java, "stories:1.0:component")
            .registerSubtype(ProductComponent2::class.java, "stories:1.0:product")
            .registerSubtype(BannerComponent::class.java, "button:1.0:info")
            .registerSubtype(SkeletonComponent::class.java, "skeleton:1.0:component")
            .registerSubtype(ProductComponent::class.java, "offer:1.0:component")
            .registerSubtype(PillComponent::class.java, "pill:1.0:component")
            .registerSubtype(ShopListComponentData::class.java, "multiple_order:1.0:component")
            .registerSubtype(HeaderComponent4::class.java, "order:1.0:component")
            .registerSubtype(
                PriceBreakdownComponent::class.java,
                "order_details:1.0:product"
            )
            .registerSubtype(
                AmountComponent::class.java,
                "order_details:1.0:product_tier"
            )
            .registerSubtype(
                BreakdownComponent::class.java,
                "order_details:1.0:offer"
            )
            .registerSubtype(
                AmountComponent3::class.java,
                "order_details:1.0:offer_tier"
            )
            .registerSubtype(
                AmountComponent2::class.java,
                "order_details:1.0:addon"
            )
            .registerSubtype(RangeComponent::class.java, "tier:1.0:row")
            .registerSubtype(CaptionedImage::class.java, "captioned:1.0:image")
            .registerSubtype(
                ApiNotification::class.java,
                "banner:2.0:notification"
            )
            .registerSubtype(StatusCardComponent::class.java, "tile:2.0:component")
            .registerSubtype(ContainerComponent::class.java, "carousel:1.0:component")
            .registerSubtype(JalnetecComponent::class.java, "data:1.0:jalnetec")
            .registerSubtype(ImageComponent::class.java, "banner:1.0:jalnetec")
            .registerSubtype(TitleComponent::class.java, "group:1.0:component")
            .registerSubtype(IconTitleComponent::class.java, "button:1.0:navigation")
            .registerSubtype(DefaultComponent::class.java, "invisible:1.0:component")
            .registerSubtype(LogoComponent::class.java, "banner:1.0:logo")
            .registerSubtype(ImageComponent2::class.java, "banner:2.0:logo")
            .registerSubtype(TextModeComponent2::class.java, "status_pill:1.0:component")
            .registerSubtype(
                PaymentInfoComponent::class.java,
                "status_text:1.0:subscription"
            )
            .registerSubtype(
                SubscriptionComponentDto::class.java,
                "subscription:1.0:component"
            )
            .registerSubtype(AssetComponent::class.java, "tile:3.0:component")
            .registerSubtype(
                ValueUpDownComponent::class.java,
                "banner:1.0:subscription"
            )
            .registerSubtype(ValueTextComponent::class.java, "banner:1.1:subscription")
            .registerSubtype(SplitComponent::class.java, "banner:1.2:subscription")
            .registerSubtype(AssetCardComponent::class.java, "banner:2.0:subscription")
            .registerSubtype(AssetComponent2::class.java, "wrapper:1.0:component")
            .registerSubtype(ApiCardProductV20Component::class.java, "card:2.0:product")
            .registerSubtype(ContentComponent::class.java, "banner:1.0:dynamic")
            .registerSubtype(BannerComponent2::class.java, "swimlane:1.0:offers")
            .registerSubtype(ApiHeroBannerComponent::class.java, "banner:1.0:hero")
            .registerSubtype(ApiListItemComponent::class.java, "list_item:1.0:component")
            .registerSubtype(MessageComponent::class.java, "empty_state:1.0:component")
            .registerSubtype(
                ChoiceComponent::class.java,
                "order_attribute:1.0:priority_delivery"
            ).registerSubtype(ApiPillTimerComponent::class.java, "pill:1.0:timer")
            .registerSubtype(ActionComponent::class.java, "banner:2.0:dynamic")
            .registerSubtype(ModalConfirmationV2::class.java, "modal:2.0:confirmation")
            .registerSubtype(ButtonComponentV2::class.java, "button:2.0:component")
            .registerSubtype(
                BackgroundAssetComponent::class.java,
                "tile:4.0:component"
            )
}
