/*
 * Runs an item-replacement flow as a Compose navigation graph: a Compose list screen first, then a
 * screen that wraps ProductDetailsFragment. The view model drives the flow by emitting UiEvents,
 * which the activity collects while started and turns into forward navigation, back steps, a
 * result, or leaving the flow. The fragment reports a chosen item through onItemReplaced, which is
 * passed back to the view model as an intent. Leaving finishes the activity, but when it is the
 * task's root it first opens ExploreShopsActivity. A replacement is reported to the caller only as
 * RESULT_OK with an empty intent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import app.tracing.TraceEvent
import app.tracing.TraceHandler
import com.bribenor.domain.model.models_from_main_project.CartProduct
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.compose.composable.extension.enterLeft
import gr.bribenor.com.clickdelivery.compose.composable.extension.enterRight
import gr.bribenor.com.clickdelivery.compose.composable.extension.exitLeft
import gr.bribenor.com.clickdelivery.compose.composable.extension.exitRight
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.presentation.ui.replacement.ItemsReplacementViewModel.UiEvent
import gr.bribenor.com.clickdelivery.utils.extensions.makeStatusBarTransparent
import javax.inject.Inject
import kotlinx.coroutines.launch
import transition.TransitionType
import ui.theme.AppTheme

@AndroidEntryPoint
class ItemsReplacementActivity :
	Hilt_ItemsReplacementActivity(),
	ProductDetailsFragment.ItemReplacementListener {

	private val viewModel: ItemsReplacementViewModel by viewModels()
	@Inject
	lateinit var performanceTracker: TraceHandler

	companion object {
		const val EXTRA_EVENT_ORIGIN = "extra_event_origin"
		const val REQUEST_CODE_ITEM_REPLACEMENT = 100

		/**
		 * A null eventOrigin is still written, as a null String extra.
		 */
		fun newIntent(packageContext: Context, orderId: Long?, eventOrigin: String?): Intent {
			return Intent(packageContext, ItemsReplacementActivity::class.java).apply {
				// A missing order id is passed on as -1
				putExtra("extra_order_id", orderId ?: -1L)
				putExtra(EXTRA_EVENT_ORIGIN, eventOrigin)
			}
		}
	}

	@Composable
	private fun NavigationHost(navController: NavHostController) {
		NavHost(
			navController = navController,
			startDestination = NavArg.ItemReplacement.Initial,
			enterTransition = { enterRight() },
			exitTransition = { exitLeft() },
			popEnterTransition = { enterLeft() },
			popExitTransition = { exitRight() },
		) {
			composable<NavArg.ItemReplacement.Initial> {
				ItemReplacementScreen(
					modifier = Modifier.fillMaxSize(),
					viewModel = viewModel,
				)
			}
			composable<NavArg.ItemReplacement.ProductDetails> { navBackStackEntry ->
				val navArgs = navBackStackEntry.toRoute<NavArg.ItemReplacement.ProductDetails>()
				// The route holds only simple values, so the cart item is fetched from the view
				// model by its navigation key. The cast throws if nothing is stored under that key
				// or the stored object is not a CartProduct.
				AndroidFragment(
					clazz = ProductDetailsFragment::class.java,
					onUpdate = NoOpFragmentCallback,
					arguments = ProductDetailsFragment.getBundle(
						navArgs.itemCode,
						viewModel.getComplexData(navArgs.cartItemNavigationKey) as CartProduct,
						navArgs.shopId,
						navArgs.shopName,
						navArgs.shopType,
						true,
						isEditMode = false,
						isAlreadySelectedReplacement = navArgs.isAlreadySelectedReplacement,
					),
					modifier = Modifier.fillMaxSize(),
				)
			}
		}
	}

	@Composable
	override fun ProvideComposeContent() {
		AppTheme {
			val navController = rememberNavController()

			setupOnBackPressed(navController)

			NavigationHost(navController)

			// Keyed on Unit, the effect starts the event collector once when this content enters
			// composition, not on every recomposition.
			LaunchedEffect(Unit) {
				observeUiEvents(navController)
			}
		}
	}

	private fun dismissFlow() {
		if (isTaskRoot) {
			goToHomeScreen()
		} else {
			finish()
		}
	}

	// Leaves the flow once there is nothing left to pop
	private fun goBack(navController: NavHostController) {
		// On the Initial screen only the start destination is on the back stack, so popBackStack
		// returns false and the flow is dismissed. On ProductDetails it pops back to the list.
		if (!navController.popBackStack()) {
			dismissFlow()
		}
	}

	private fun goToHomeScreen() {
		performanceTracker.startTrace(arrayOf(TraceEvent.HomeLoadedEvent), "order_confirmation")
		Intent(this, ExploreShopsActivity::class.java).apply {
			// CLEAR_TOP together with SINGLE_TOP reuses an ExploreShopsActivity already in the
			// task and removes the activities above it, instead of stacking a new copy.
			flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
			startActivity(this)
		}
		finish()
	}

	private fun handleInternalNavigationEvent(navController: NavHostController, event: UiEvent.Navigation) {
		navController.navigate(
			route = event.value,
		) {
			// Navigating to the route already on top, for example after a double tap, reuses that
			// entry instead of pushing a duplicate.
			launchSingleTop = true
		}
	}

	private fun handleUiEvent(navController: NavHostController, event: UiEvent) {
		when (event) {
			UiEvent.DismissFlow -> dismissFlow()
			is UiEvent.Navigation -> handleInternalNavigationEvent(navController, event)
			UiEvent.ProductDetailsClosed -> goBack(navController)
			UiEvent.SetItemReplacementResult -> setItemReplacementResult()
		}
	}

	private fun observeUiEvents(navController: NavHostController) {
		lifecycleScope.launch {
			// Collection is cancelled when the activity stops and restarts when it starts again,
			// so no event is handled while it is in the background.
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.uiEvent.collect { event ->
					handleUiEvent(navController, event)
				}
			}
		}
	}

	private fun setItemReplacementResult() {
		// The caller learns only that a replacement was made; the intent carries no data.
		setResult(Activity.RESULT_OK, Intent())
		dismissFlow()
	}

	private fun setupOnBackPressed(navController: NavHostController) {
		onBackPressedDispatcher.addCallback(
			this,
			object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					goBack(navController)
				}
			},
		)
	}

	override val transitionType: TransitionType
		get() = TransitionType.RIGHT_TO_LEFT

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		makeStatusBarTransparent()
	}

	override fun onItemReplaced(itemCode: String) {
		// The fragment's pick is not handled here; it is wrapped as a view-model intent.
		viewModel.processIntent(ReplacementSelectedProductDetails(itemCode))
	}

	/**
	 * Given to AndroidFragment as onUpdate, so nothing is done to the fragment after it is
	 * created. A single object means the same callback instance is reused on every recomposition.
	 */
	object NoOpFragmentCallback : Function1<Fragment, Unit> {
		override fun invoke(fragment: Fragment) {}
	}
}
