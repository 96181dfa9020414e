/*
 * Hosts a multi-step order review flow in Compose and returns the resulting rating to the caller.
 * An activity-scoped RatingReviewViewModel owns the flow: each screen reports user actions to it
 * through processIntent, and it answers with ui events that this activity applies as navigation,
 * result-setting or finishing. Its uiState supplies the start destination, an optional error
 * drawer and a loading flag. The NavHost only appears once a start destination exists, and event
 * collection starts from the first composition.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review

import android.app.Activity
import androidx.compose.material3.ExperimentalMaterial3Api
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.bribenor.domain.model.rating.order.DomainOrderRating
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.compose.composable.LoadingDialog
import gr.bribenor.com.clickdelivery.compose.composable.ErrorDrawer
import gr.bribenor.com.clickdelivery.compose.composable.extension.enterLeft
import gr.bribenor.com.clickdelivery.compose.composable.extension.enterRight
import gr.bribenor.com.clickdelivery.compose.composable.extension.exitLeft
import gr.bribenor.com.clickdelivery.compose.composable.extension.exitRight
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewScreen
import gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewScreen
import gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewScreen
import gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewScreen
import gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewViewModel
import gr.bribenor.com.clickdelivery.utils.extensions.makeStatusBarTransparent
import gr.bribenor.com.clickdelivery.presentation.ui.review.RatingReviewViewModel.ReviewUiEvent
import kotlinx.coroutines.launch
import androidx.compose.ui.res.stringResource
import androidx.activity.viewModels
import transition.TransitionType

@AndroidEntryPoint
class ReviewActivity : Hilt_ReviewActivity() {

    /**
     * One instance per activity, shared by every destination, while each screen also gets its own
     * destination-scoped model from hiltViewModel.
     */
    private val viewModel: RatingReviewViewModel by viewModels()

    companion object {

        // Starts the flow from an order id alone, stored as a Long extra under ARG_ORDER_ID.
        fun newIntent(packageContext: Context, orderId: Long): Intent =
            Intent(packageContext, ReviewActivity::class.java).apply {
                putExtra(ARG_ORDER_ID, orderId)
            }

        // Alternative entry carrying a whole ReviewInfo; the putExtra overload chosen requires
        // ReviewInfo to be Parcelable or Serializable.
        fun newIntent(packageContext: Context, info: ReviewInfo): Intent =
            Intent(packageContext, ReviewActivity::class.java).apply {
                putExtra(ARG_REVIEW_INFO, info)
            }

        // Used both to read the incoming order id and to write it back into the result intent.
        const val ARG_ORDER_ID: String = "arg_order_id"

        const val ARG_REVIEW_INFO: String = "arg_review_info"

        // Key for the rating in the result intent only.
        const val ARG_RATING: String = "arg_rating"
    }

    /**
     * Forward navigation slides in from the right and out to the left; popping plays the reverse
     * pair.
     */
    @Composable
    private fun NavigationHost(
        navController: NavHostController,
        arg: NavArg,
    ) {

        NavHost(
            navController = navController,
            startDestination = arg,
            enterTransition = { enterRight() },
            exitTransition = { exitLeft() },
            popEnterTransition = { enterLeft() },
            popExitTransition = { exitRight() },
        ) {

            // Both rating choices go to the shared view model, which decides the next destination
            // and sends it back as a Navigation event.
            composable<NavArg.Reviews.Initial> {

                val model: InitialReviewViewModel = hiltViewModel()

                InitialReviewScreen(
                    modifier = Modifier.fillMaxSize(),
                    model = model,
                    onBackClick = { handleBackPress(navController) },
                    onRatingPerfectClick = { viewModel.processIntent(PerfectRatingClicked.INSTANCE) },
                    onDetailedRatingClick = { viewModel.processIntent(DetailedReviewClicked.INSTANCE) },
                )
            }

            // The value reported by the screen is forwarded unchanged inside ScaleReviewAdded.
            composable<NavArg.Reviews.AddReview> {

                val model: AddReviewViewModel = hiltViewModel()

                AddReviewScreen(
                    modifier = Modifier.fillMaxSize(),
                    viewModel = model,
                    onBack = { handleBackPress(navController) },
                    onScaleReviewAdded = {
                        viewModel.processIntent(ScaleReviewAdded(it))
                    },
                )
            }

            // The submitted value is wrapped in OnSubmitOptionalReviewClicked for the shared view
            // model.
            composable<NavArg.Reviews.OptionalReview> {

                val model: OptionalReviewViewModel = hiltViewModel()

                OptionalReviewScreen(
                    modifier = Modifier.fillMaxSize(),
                    model = model,
                    onBack = { handleBackPress(navController) },
                    onSubmit = {
                        viewModel.processIntent(OnSubmitOptionalReviewClicked(it))
                    },
                )
            }

            // Unlike the other destinations, back here does not go to handleBackPress; it sends
            // DismissReviewScreen so the view model can end the flow.
            composable<NavArg.Reviews.ThankYouReview> {

                val model: ThankYouReviewViewModel = hiltViewModel()

                ThankYouReviewScreen(
                    modifier = Modifier.fillMaxSize(),
                    viewModel = model,
                    onBackClicked = { viewModel.processIntent(DismissReviewScreen.INSTANCE) },
                    onSubmitReviewLowExit = { viewModel.processIntent(OnSubmitReviewLowExit.INSTANCE) },
                    onReviewSubmitted = { viewModel.processIntent(ThankYouReviewClicked(it)) },
                )
            }
        }
    }

    /**
     * Defers finish() on the main looper, 300 ms by default, so a FinishReviewFlow event closes
     * the activity 300 ms after it is handled. The posted runnable is not tied to lifecycleScope,
     * so stopping event collection does not cancel it.
     */
    private fun dismissReview(
        delay: Long = 300,
    ) {
        Handler(Looper.getMainLooper()).postDelayed(
            { finish() },
            delay,
        )
    }

    private fun handleInternalNavigationEvent(
        navController: NavHostController,
        event: ReviewUiEvent.Navigation,
    ) {

        // The event's value is the destination to navigate to; the navigation options are set in
        // the trailing block.
        navController.navigate(
            event.value,
        ) {

            // With singleTop set, navigating to the destination already on top reuses that entry
            // instead of pushing a duplicate.
            launchSingleTop = event.singleTop
        }
    }

    private fun handleUiEvent(
        navController: NavHostController,
        event: ReviewUiEvent,
    ) {

        when (event) {

            is ReviewUiEvent.Navigation -> handleInternalNavigationEvent(navController, event)

            is ReviewUiEvent.FinishReviewFlow -> dismissReview()

            is ReviewUiEvent.SetActivityResult -> {

                // Only stores the result; the activity stays open until a FinishReviewFlow event
                // arrives.
                setRatingResult(
                    rating = event.rating,
                    orderId = event.orderId,
                )
            }
        }
    }

    private fun observeUiState(navController: NavHostController) {

        // The coroutine belongs to the activity's lifecycleScope, not to the composition.
        // repeatOnLifecycle cancels collection when the activity drops below STARTED and starts
        // collecting again on every return to STARTED.
        lifecycleScope.launch {

            repeatOnLifecycle(Lifecycle.State.STARTED) {

                viewModel.uiEvent.collect { uiEvent ->

                    handleUiEvent(navController, uiEvent)
                }
            }
        }
    }

    private fun setRatingResult(orderId: Long, rating: DomainOrderRating) {

        // Returned to the caller with RESULT_OK; DomainOrderRating must be Parcelable or
        // Serializable to fit this putExtra overload.
        val intent = Intent()

        intent.putExtra(ARG_RATING, rating)

        intent.putExtra(ARG_ORDER_ID, orderId)

        setResult(Activity.RESULT_OK, intent)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ProvideComposeContent() {

        // Remembered so the same controller survives recomposition and receives the view model's
        // navigation events.
        val navController = rememberNavController()

        // Collection pauses while the activity is below STARTED, so the state is not read in the
        // background.
        val state by viewModel.uiState.collectAsStateWithLifecycle()

        val startDestination = state.initialNavigation

        // Navigation is shown without waiting on loading
        if (null != startDestination) {

            NavigationHost(
                navController = navController,
                arg = startDestination,
            )
        }

        // Drawn over the navigation while errorDrawer is non-null; dismissing only reports
        // ErrorDrawerDismissed, leaving the view model to clear the field.
        state.errorDrawer?.let { error ->

            ErrorDrawer(
                onDismissRequest = { viewModel.processIntent(ErrorDrawerDismissed.INSTANCE) },
                title = stringResource(error.titleRes),
                message = stringResource(error.messageRes),
            )
        }

        // The dialog overlays the flow rather than replacing it, so the current screen stays
        // composed underneath.
        if (state.loading) {

            LoadingDialog()
        }

        // Keyed on Unit, so it runs once for this composition and captures the first
        // navController.
        LaunchedEffect(Unit) {
            observeUiState(navController)
        }
    }

    /**
     * Overrides the base activity's transition type with RIGHT_TO_LEFT.
     */
    override val transitionType: TransitionType get() = TransitionType.RIGHT_TO_LEFT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate so the base setup has already run.
        makeStatusBarTransparent()
    }
}
