/*
 * The adapter tests ask ComponentsAdapter for the holder class each position gets, using
 * getItemViewType and then onCreateViewHolder, or bind one holder twice to mimic recycling. The
 * Compose tests host a composable in a Robolectric ComponentActivity. They advance the main looper
 * with frames() and then read semantics or captured state. All share one themed parent
 * FrameLayout, which is made anew for each test because JUnit creates a new instance for every
 * test method.
 */
package app.component

import android.app.Application
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.LegacyShopViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ShopCardViewHolder2
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.SupermarketViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_banner.DynamicBannerView
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.skeleton.SkeletonViewHolder
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.unit.dp
import gr.bribenor.com.clickdelivery.compose.composable.EdgeSide
import gr.bribenor.com.clickdelivery.compose.composable.extension.calculateAlphaStateBasedOnScroll
import gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shop.layout.ComponentsToggleable
import shop.layout.LayoutType

/**
 * The component list: ComponentsAdapter gives each data model the view holder of its view
 * type; a shop's own mode wins, a shop without one follows the stored list layout, and a model the
 * adapter does not know becomes a skeleton row, and a banner row rebound from the snack layout
 * takes back its own size. Composed rows: a review item's two thumbs, and the
 * toolbar's fade over content that scrolls.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComponentViewHoldersTest {
    /**
     * AppTheme is applied so that layouts using theme attributes inflate outside an activity.
     */
    private val parent = FrameLayout(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme))

    /**
     * Every shop differs only in uuid and mode, so the holder chosen for it can depend only on
     * mode and the stored layout.
     */
    private fun shop(uuid: String, mode: CardShopComponent.Mode?) = ShopViewDataModel(
        uuid = uuid, parent = null, tooltip = null, insets = null, style = null,
        name = "Shop", subtitle = null, coverImageUrl = null, coverBlurHash = null, avatarUrl = null,
        avatarBlurHash = null, cuisine = "Pizza", totalRatings = 0, rating = 0.0, badge = null,
        isOpen = true, isFavorite = false, isNew = false, mode = mode,
        deliveryEta = null, mov = null, sponsored = null, deliveryCost = null, ribbon = null
    )

    /**
     * The test expects the adapter to map this model's class to a SkeletonViewHolder.
     */
    private class Unknown : ComponentDataModel("unknown", null, null as ViewTooltip?)

    /**
     * Returns the holder class for each position, in model order.
     */
    private fun holders(models: List<ComponentDataModel>, layout: LayoutType?): List<Class<*>> {
        // A null layout passes no ComponentsToggleable at all, which is a different case from one
        // whose layoutType is LEGACY; both are tested below.
        val toggle = layout?.let { object : ComponentsToggleable { override var layoutType = it } }
        val adapter = ComponentsAdapter(models.toMutableList(), null, toggle, null)
        // The view type is taken by position from the adapter itself, so this checks the whole
        // chain from model to type to holder.
        return models.indices.map { adapter.onCreateViewHolder(parent, adapter.getItemViewType(it)).javaClass }
    }

    @Test
    fun eachModelGetsTheHolderOfItsViewType() {
        val models = listOf(
            shop("card", CardShopComponent.Mode.CARD),
            shop("legacy", CardShopComponent.Mode.LEGACY),
            shop("media", CardShopComponent.Mode.MEDIA_HEADING),
            shop("none", null),
            shop("swimlane", CardShopComponent.Mode.SWIMLANE),
            Unknown()
        )
        // With layoutType CARD: CARD and MEDIA_HEADING keep their own holders and LEGACY stays
        // legacy, while the null mode and SWIMLANE both take the stored card layout; Unknown
        // becomes a skeleton.
        assertEquals(
            listOf(ShopCardViewHolder2::class.java, LegacyShopViewHolder::class.java, SupermarketViewHolder::class.java,
                ShopCardViewHolder2::class.java, ShopCardViewHolder2::class.java, SkeletonViewHolder::class.java),
            holders(models, LayoutType.CARD)
        )
        // Without a stored card layout (legacy, or no toggle at all) a shop without a fixed mode is a legacy row.
        assertEquals(LegacyShopViewHolder::class.java, holders(listOf(shop("none", null)), LayoutType.LEGACY).single())
        // SWIMLANE is treated like no mode at all: a card row when the stored layout is CARD
        // (above), and a legacy row when there is no toggle.
        assertEquals(LegacyShopViewHolder::class.java, holders(listOf(shop("swimlane", CardShopComponent.Mode.SWIMLANE)), null).single())
    }

    @Test
    fun aBannerRecycledFromTheSnackLayoutTakesBackItsOwnHeightAndPadding() {
        // Position 0 is the snack banner and position 1 the single banner; each model gets its
        // layout's value as its first argument.
        val models = listOf(DynamicBannerComponent.ViewLayout.SNACK_VIEW, DynamicBannerComponent.ViewLayout.SINGLE).map {
            DynamicBannerView.DataModel(it.value, null, null, null, null, null, null, null, null, null, it, false)
        }
        // Both models are assumed to share one view type, so a holder created for position 0 can
        // also be bound to position 1.
        val adapter = ComponentsAdapter(models.toMutableList(), null, null, null)
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        // Binding the snack banner first, then the single banner to the same holder, reproduces a
        // RecyclerView reusing a holder across the two layouts.
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        // The banner's first child is the root view whose size and padding the snack binding
        // changes.
        val root = holder.itemView.findViewById<DynamicBannerView>(R.id.view_dynamic_banner).getChildAt(0)
        // After the second bind the root must be back to a wrap_content height and a bottom
        // padding of 0.
        assertEquals(listOf(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 0), listOf(root.layoutParams.height, root.paddingBottom))
    }

    /**
     * Walks the view tree depth-first, parent before children, and lazily, so the search below
     * stops at the first match it needs.
     */
    private fun views(v: android.view.View): Sequence<android.view.View> = sequence {
        yield(v)
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    /** Runs the main looper a few frames, so Compose recomposes, measures and runs its effects. */
    private fun frames() = repeat(5) { org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS) }

    @Test
    fun aReviewItemsThumbsAreAnnouncedApart() {
        // setup() takes the activity through create, start and resume, so setContent has a window
        // to attach to.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent {
            OptionalReviewItem("Packaging", null, {}, {}, isThumbsUpSelected = false, isThumbsDownSelected = false, index = 0)
        }
        // Without these frames the composition has not run yet, and the semantics tree would be
        // empty.
        frames()
        // Finds the Compose host view by the RootForTest interface; single() fails if there is no
        // host or there are several.
        val root = views(screen.window.decorView).filterIsInstance<RootForTest>().single()
        // mergingEnabled = false keeps each node's own description, so the two thumbs are not
        // merged into one label; descriptions are flattened in tree order.
        val said = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } }
        // The expected list has exactly two entries, up then down, so any other content
        // description in the item, or a swapped order, fails.
        assertEquals(listOf(R.string.review_thumbs_up_accessibility, R.string.review_thumbs_down_accessibility).map(screen::getString), said)
    }

    @Test
    fun theToolbarOverContentShownOnceLoadedFadesInPastTheScrollThreshold() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The test keeps this ScrollState and scrolls it from outside the composition.
        val scroll = ScrollState(0)
        val loaded = mutableStateOf(false)
        // It is reassigned on every recomposition, so after the last frames it holds the latest
        // result.
        var edge: EdgeSide? = null
        screen.setContent {
            // 0.5f is the threshold the test crosses below.
            edge = calculateAlphaStateBasedOnScroll(scroll, 0.5f)
            // the content is shown once its data has loaded: until then the scroll has no measured end
            if (loaded.value) Column(Modifier.height(100.dp).verticalScroll(scroll)) { Spacer(Modifier.height(500.dp)) }
        }
        // These frames run with the content absent, so the scroll still has no measured end, which
        // is the case the existing comment describes.
        frames()
        loaded.value = true
        // The column is 100.dp high over a 500.dp spacer, so once it is measured maxValue equals
        // 400.dp in pixels.
        frames()
        // Scrolls three quarters of the way, 300.dp of 400.dp, which is past the 0.5 threshold.
        scroll.dispatchRawDelta(scroll.maxValue * 0.75f)
        frames()
        // End is the value expected once the scroll has passed the threshold.
        assertEquals(EdgeSide.End, edge)
    }
}
