/*
 * Lets a user rate an order on three star bars plus an optional comment and tags, then submits the
 * result to the presenter as a new or edited rating. newInstance packs the order into the
 * arguments, and onCreate unpacks it and turns on edit mode when the order is already rated.
 * onViewCreated routes bar and comment changes into onRatingChanged, which drives the comment
 * hint, tag visibility and button colour. The presenter answers through onRatingAnswers,
 * onProgressChanged, onSuccess and onError. On success the order's rating is rebuilt locally and a
 * bottom sheet opens whose dismissal closes the screen; an average below 2.4 makes a comment
 * mandatory and hides the tags.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.venturegeeks.efood.R;

import f.e.b.c.b;
import f.e.b.c.c;

import gr.bribenor.com.clickdelivery.data.model.Rating;
import gr.bribenor.com.clickdelivery.data.model.UserOrder;
import gr.bribenor.com.clickdelivery.data.model.request.RatingRequest;
import gr.bribenor.com.clickdelivery.enums.ScreenType;
import gr.bribenor.com.clickdelivery.events.RatingScreenEvent;
import gr.bribenor.com.clickdelivery.events.RatingSubmittedEvent;
import gr.bribenor.com.clickdelivery.events.RestaurantEvent;
import gr.bribenor.com.clickdelivery.presentation.ui.base.fragment.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.views.ButtonCenterFullWidthView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomCommentBox;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.utils.ProgressDialogUtils;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;
import gr.bribenor.com.clickdelivery.utils.extensions.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import p.a.d_2;

import s.k_2;

@d_2(RatingPresenter.class)
public class UserOrderRatingFragment extends BaseMvpFragment<RatingPresenter> implements RatingView, CustomSimpleToolbar.ToolbarListener {

    private static final String ARG_ORDER = "arg_order";
    /**
     * The average of the three bars that splits low from high ratings: 3, 2, 2 averages 2.33 and
     * counts as low, while 3, 3, 2 averages 2.67 and counts as high.
     */
    private static final float HIGH_RATING_THRESHOLD = 2.4f;
    private static final String BOTTOM_SHEET_TAG_SAVE_RATING_FAILED = "save_rating_failed_dialog";

    @BindView(R.id.rating_bar_quality)
    RatingBar mRatingBarQuality;

    @BindView(R.id.rating_bar_service)
    RatingBar mRatingBarService;

    @BindView(R.id.rating_bar_delivery_time)
    RatingBar mRatingBarDeliveryTime;

    @BindView(R.id.rateReviewSpeedContainerView)
    LinearLayout mRateReviewSpeedContainerView;

    @BindView(R.id.rateCommentBox)
    CustomCommentBox mCommentBox;

    @BindView(R.id.tags)
    FlowLayout mTagsContainer;

    @BindView(R.id.userRateScrollView)
    NestedScrollView mScrollView;

    @BindView(R.id.rateOrderTitle)
    TextView mRateTitle;

    @BindView(R.id.rateHeader)
    ViewGroup mRateHeader;

    @BindView(R.id.rateOrderDescription)
    TextView mRateDescription;

    @BindView(R.id.addRateButton)
    ButtonCenterFullWidthView mAddRate;

    @BindView(R.id.userOrderRateToolbar)
    CustomSimpleToolbar mToolbar;

    @BindView(R.id.commentContainer)
    LinearLayout mCommentContainer;

    @BindView(R.id.contentView)
    LinearLayout mContentView;

    @BindView(R.id.extra_space)
    View mCommentBoxExtraSpace;

    @BindView(R.id.brandGoTitleTextView)
    TextView brandGoTitleTextView;

    @BindView(R.id.brandGoImageView)
    ImageView brandGoImageView;

    @BindView(R.id.speedTitleTextView)
    TextView speedTitleTextView;

    /**
     * Answer tags from the presenter; null until onRatingAnswers runs, which the isEmpty checks
     * tolerate.
     */
    List<String> mTags;
    UserOrder mOrder;
    /**
     * Tags the user has tapped into the comment; compared with mTags to decide whether extra space
     * is added under the comment box.
     */
    List<String> mRemovedTags = new ArrayList<>();

    private k_2 mSubscription; // used only to unsubscribe

    /**
     * True when the passed order was already rated; selects edit instead of save on submit and
     * enables prefilling.
     */
    private boolean mIsEditMode = false;

    /**
     * The order is wrapped with Parcels because onCreate unwraps it from this argument and fails
     * without it.
     */
    public static UserOrderRatingFragment newInstance(UserOrder order) {
        Bundle args = new Bundle(1);
        args.putParcelable(ARG_ORDER, Parcels.wrap(order));

        UserOrderRatingFragment fragment = new UserOrderRatingFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onToolbarBackPressed() {
        // Delegates to the activity so the toolbar's back arrow behaves like the system back
        // button.
        getAppCompatActivity().onBackPressed();
    }

    @Override
    public void onProgressChanged(boolean inProgress) {
        if (inProgress) {
            ProgressDialogUtils.showProgress(getActivity(), R.string.please_wait);
        }
        else {
            ProgressDialogUtils.hideProgress(getActivity());
        }
        // The menu is visible only while the current input is submittable, and this is re-checked
        // after every progress change.
        setMenuVisibility(canSubmit());
    }

    @Override
    public void onRatingAnswers(List<String> tags) {
        // The list is stored before the buttons are built so onStart can rebuild them from the
        // same list later.
        mTags = tags;

        addTagsToContainer();
        updateTagsContainerVisibility();
    }

    @Override
    public void onError(String reason, Throwable throwable) {
        // Hides any progress dialog first, since an error can arrive while one is showing.
        ProgressDialogUtils.hideProgress(getActivity());

        int errorDescription;

        // Maps the presenter's reason code to a message; any unrecognised or null reason falls
        // through to the generic save-failed text.
        if ("rating_exists".equals(reason)) {
            errorDescription = R.string.user_order_rating_exists;
        }
        else {
            if ("rating_exists".equals(reason)) {
                errorDescription = R.string.user_order_rating_doesnt_exists;
            }
            else {
                if ("rating_edit_failed".equals(reason)) {
                    errorDescription = R.string.user_order_rating_edit_error;
                }
                else {
                    errorDescription = R.string.user_order_rating_save_failed;
                }
            }
        }

        showErrorPopupDrawer(R.string.failure,
                errorDescription,
                BOTTOM_SHEET_TAG_SAVE_RATING_FAILED);
    }

    @Override
    public void onSuccess() {
        float qualityRate = this.mRatingBarQuality.getRating();
        float serviceRate = this.mRatingBarService.getRating();
        float deliveryTimeRate = this.mRatingBarDeliveryTime.getRating();
        // Example: quality 4, service 5 and delivery 4 give an average of 4.33, stored with the
        // whole rating 4 from Math.round; each bar value is truncated by its int cast, so 4.5
        // becomes 4.
        float average = (qualityRate + serviceRate + deliveryTimeRate) / 3f;
        String comment = this.mCommentBox.getCommentText();

        /* the order's rating is built locally from the submitted values */
        this.mOrder.setIsRated(true);
        this.mOrder.setRating(
                new Rating(
                        this.mOrder.getRestaurant().getName(),
                        new Date(),
                        comment,
                        (int)qualityRate,
                        (int)serviceRate,
                        (int)deliveryTimeRate,
                        Math.round(average),
                        average,
                        null)
        );

        if (this.mOrder != null && this.mOrder.getRestaurant() != null) {
            EventBus.d().n(
                    new RatingSubmittedEvent(
                            this.mOrder.getRestaurant().getId(),
                            this.mRatingBarQuality.getRating(),
                            this.mRatingBarService.getRating(),
                            this.mRatingBarDeliveryTime.getRating())
            );
        }

        // The comment read above decides which bottom sheet variant is shown.
        showRatingBottomSheet(comment);
    }

    @Override
    protected String getScreenType() {
        return "user_order_rating";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Throws if the fragment was created without ARG_ORDER, so instances should come from
        // newInstance.
        this.mOrder = Parcels.unwrap(getArguments().getParcelable(ARG_ORDER));
        this.mIsEditMode = this.mOrder.isRated();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_order_rating, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the view is destroyed before onViewCreated has set up the subscription.
        if (mSubscription != null) {
            mSubscription.e();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so the tag buttons are rebuilt from mTags and their visibility is
        // recomputed each time the screen comes back.
        setToolbar();

        addTagsToContainer();
        updateTagsContainerVisibility();

        EventBus.d().n(new RatingScreenEvent());
    }

    @Override
    public void onStop() {
        // The keyboard is closed before super.onStop, while getView still returns this fragment's
        // view.
        AppUtils.closeKeyboard(getView());

        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewCompat.A0(view, ScreenType.USER_ACCOUNT_CHILD.getValue());
        // Requires the order's restaurant to be non-null.
        this.mRateDescription.setText(this.mOrder.getRestaurant().getName());

        rateTextChanges();
        // The speed rating row is shown only when the order's isOwnDelivery flag is true.
        initSpeedContainerView(mOrder.isOwnDelivery());

        this.mCommentBox.removeFocusFromCommentBox(mContentView);
        handleCommentBoxFocusChanges();

        // Posting defers the keyboard close until the current setup work on the main thread has
        // finished.
        this.mRatingBarQuality.post(() -> AppUtils.closeKeyboard(mRatingBarQuality));

        if (this.mOrder != null && this.mOrder.getRestaurant() != null) {
            EventBus.d().n(
                    new RestaurantEvent(this.mOrder.getRestaurant().getId())
            );
        }

        // Request the rating tags only when the view is not being recreated
        if (savedInstanceState == null) {
            getPresenter().requestRatingAnswers();
        }

        // Runs last so the bars and comment are filled after the views and listeners are in place;
        // it does nothing for a new rating.
        prefillOrderDataIfInEditMode();

        // Every click reaches submitRating, which re-checks canSubmit; the button's colour alone
        // does not block taps.
        mAddRate.setOnClickListener(clickedView -> submitRating());
    }

    /**
     * Shows the brand title, hides the brand image and shows the speed rating container only when requested.
     * On the Donesi flavor the speed title shows the service label.
     *
     * @param visibility {@code true} -  set as visible the layout that contains the speed rating.
     *                   {@code false} -  set as gone the layout that contains the speed rating.
     */
    private void initSpeedContainerView(boolean visibility) {
        ViewExtensionsKt.visible(this.brandGoTitleTextView, true, View.GONE);
        ViewExtensionsKt.visible(this.brandGoImageView, false, View.GONE);
        ViewExtensionsKt.visible(this.mRateReviewSpeedContainerView, visibility, View.GONE);

        if (AppUtils.isDonesiFlavor()) {
            this.speedTitleTextView.setText(R.string.user_order_rating_service);
        }
    }

    private void handleCommentBoxFocusChanges() {
        this.mCommentBox.setOnFocusChangeListener(hasFocus -> {
            if (hasFocus) {
                // Extra space is added when no tag row is shown, or when more than 80% of the
                // tags, but not more than all, have been tapped: with 10 tags, 9 or 10 tapped
                // qualifies and 8 does not.
                if (this.mTagsContainer.getVisibility() == View.GONE ||
                        (this.mRemovedTags.size() > this.mTags.size() * 0.8 && this.mRemovedTags.size() <= this.mTags.size())) {
                    ViewUtils.setVisibility(this.mCommentBoxExtraSpace, View.VISIBLE);
                }

                // Posted so the scroll measures the layout after any extra space has been made
                // visible.
                this.mScrollView.post(() -> this.mScrollView.scrollTo(0, this.mScrollView.getBottom()));
            } else {
                ViewUtils.setVisibility(this.mCommentBoxExtraSpace, View.GONE);
            }
        });

        this.mCommentBox.setOnKeyboardStateListener(isOpen -> {
            // Closing the keyboard while the box still has focus removes the extra space that the
            // focus listener added.
            if (this.mCommentBox.hasFocus() && !isOpen) {
                ViewUtils.setVisibility(this.mCommentBoxExtraSpace, View.GONE);
            }
        });
    }

    private void rateTextChanges() {
        // The four inputs are combined by a lambda that ignores their values and returns a
        // constant, so only the fact that a bar or the comment changed matters. Each such change
        // calls onRatingChanged, which re-reads every view itself.
        mSubscription = s.d_2.e(
                b.a(mRatingBarQuality),
                b.a(mRatingBarService),
                b.a(mRatingBarDeliveryTime),
                c.a(mCommentBox.getEditTextView()),
                (quality, service, delivery, comment) -> Boolean.TRUE /*dummy result */
        ).h0(
                aBoolean -> onRatingChanged()
        );
    }

    private void setToolbar() {
        mToolbar.setToolBarTitle(getContext().getString(R.string.user_order_rate_order));
        mToolbar.setListener(this);
        mToolbar.setScrollView(mScrollView,
                               mRateHeader);
    }

    private void onRatingChanged() {
        float average = getAverage();

        // The comment section appears only once all three bars are above zero, and the hint
        // follows the average: 1, 2, 3 averages 2.0 and shows the low-rating hint.
        if (allRatingFieldsSelected()) {
            int comHint = average < HIGH_RATING_THRESHOLD ? R.string.user_order_rating_low_comment_hint :
                    R.string.user_order_rating_comment_hint;
            mCommentBox.setCustomHint(getString(comHint));

            mCommentContainer.setVisibility(View.VISIBLE);
        }
        else {
            mCommentContainer.setVisibility(View.GONE);
        }

        updateTagsContainerVisibility();
        // Only the colours change here; submitRating does the real gating.
        enableButton(canSubmit());
    }

    private void updateTagsContainerVisibility() {
        // Tags show only when there are tags, the rating is complete and the average is at least
        // 2.4, so a low average hides them even when a comment is typed.
        boolean show = !AppUtils.isEmpty(mTags) && isRatingCompleted() && getAverage() >= HIGH_RATING_THRESHOLD;
        mTagsContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void addTagsToContainer() {
        if (!AppUtils.isEmpty(mTags)) {
            // Old buttons are cleared first, so repeated calls from onStart and onRatingAnswers do
            // not duplicate tags.
            mTagsContainer.removeAllViews();

            s.d_2.E(mTags)
                    .L(tag -> {
                        // Inflated with the container as parent but not attached, so the layout
                        // params suit the flow layout and the button is added afterwards.
                        Button tagButton = (Button)LayoutInflater.from(getContext())
                                .inflate(R.layout.layout_rating_tag, mTagsContainer, false);

                        tagButton.setText(tag);
                        tagButton.setOnClickListener(v -> onTagClick(v, tag));

                        return tagButton;
                    })
                    .h0(tagButton -> mTagsContainer.addView(tagButton));
        }
        else {
            updateTagsContainerVisibility();
        }
    }

    private void onTagClick(View view, String tag) {
        // Example: the comment "Nice food." and the tag "Fast" give "Nice food. Fast." with the
        // cursor at the end, while an empty comment gives just "Fast.".
        StringBuilder sb = new StringBuilder(mCommentBox.getCommentText());

        if (sb.length() > 0) {
            sb.append(" ");
        }

        sb.append(tag);
        sb.append(".");

        mCommentBox.setCommentText(sb.toString());
        mCommentBox.setCommentSelection(sb.length());

        // The tapped tag is recorded and its button removed, so each tag is inserted once until
        // the buttons are rebuilt.
        mRemovedTags.add(tag);
        mTagsContainer.removeView(view);
    }

    private void submitRating() {
        // Ignores taps while the button shows its disabled colours.
        if (!canSubmit()) {
            return;
        }

        String commentText = mCommentBox.getCommentText().trim();
        float average = getAverage();

        // A low average needs a non-blank comment of at most 300 characters after trimming, or the
        // tap is ignored without feedback. Example: an average of 2.0 with a comment of only
        // spaces passes canSubmit but stops here.
        if (average < HIGH_RATING_THRESHOLD) {
            if (TextUtils.isEmpty(commentText) || commentText.length() > 300) {
                return;
            }
        }

        // The action is ADD in both modes; edit versus save is chosen by which presenter method is
        // called below.
        RatingRequest request =
                new RatingRequest(
                        RatingRequest.Action.ADD,
                        mRatingBarQuality.getRating(),
                        mRatingBarService.getRating(),
                        mRatingBarDeliveryTime.getRating(),
                        mCommentBox.getCommentText().trim()
                );

        if (mIsEditMode) {
            getPresenter().requestEditRating(mOrder.getId(), request);
        }
        else {
            getPresenter().requestSaveRating(mOrder.getId(), request);
        }
    }

    private boolean isRatingCompleted() {
        float average = getAverage();

        // Complete means every bar is set and either the average is at least 2.4 or the untrimmed
        // comment is non-empty, so spaces alone count here.
        return allRatingFieldsSelected() && (average >= HIGH_RATING_THRESHOLD || !mCommentBox.getCommentText()
                .isEmpty());
    }

    private boolean allRatingFieldsSelected() {
        // A zero value means the bar has not been set, which blocks completion.
        return mRatingBarQuality.getRating() > 0 && mRatingBarService.getRating() > 0 && mRatingBarDeliveryTime
                .getRating() > 0;
    }

    private float getAverage() {
        // Unset bars count as zero and lower the average; the callers that need a full rating also
        // check allRatingFieldsSelected.
        return (mRatingBarQuality.getRating() + mRatingBarService.getRating() + mRatingBarDeliveryTime
                .getRating()) / 3;
    }

    private boolean canSubmit() {
        return isRatingCompleted();
    }

    private void showRatingBottomSheet(String comment) {
        RatingBottomSheet.RatingActionType type = getRatingActionType(comment);
        RatingBottomSheet ratingBottomSheet = new RatingBottomSheet(type);

        // Shown through the child fragment manager, so the sheet belongs to this fragment.
        ratingBottomSheet.show(getChildFragmentManager(), ratingBottomSheet.getTag());

        // When the bottom sheet is dismissed pop the rating fragment
        ratingBottomSheet.setBottomSheetDismissListener(detached -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
    }

    private RatingBottomSheet.RatingActionType getRatingActionType(String comment) {
        // A non-empty comment gives the pending variant, and an empty one gives the success
        // variant.
        if (!comment.isEmpty()) {
            return RatingBottomSheet.RatingActionType.RATE_PENDING;
        }

        return RatingBottomSheet.RatingActionType.RATE_SUCCESS;
    }

    private void enableButton(Boolean isClickable) {
        if (isClickable) {
            mAddRate.setButtonTintColor(getResources().getColor(R.color.yellow));
            mAddRate.setButtonTextColor(getResources().getColor(R.color.black));
        }
        else {
            mAddRate.setButtonTintColor(getResources().getColor(R.color.greyLighter));
            mAddRate.setButtonTextColor(getResources().getColor(R.color.grey));
        }
    }

    /**
     * Prefill the UI fields with data if we're in edit mode
     */
    private void prefillOrderDataIfInEditMode() {
        // Nothing is prefilled for a new rating or for an order without a stored rating.
        if (mOrder == null || !mIsEditMode || mOrder.getRating() == null) {
            return;
        }

        Rating rating = mOrder.getRating();

        mRatingBarQuality.setRating(rating.getQuality());
        mRatingBarDeliveryTime.setRating(rating.getDeliveryTime());
        mRatingBarService.setRating(rating.getService());
        mCommentBox.setCommentText(rating.getComment());
    }

}
