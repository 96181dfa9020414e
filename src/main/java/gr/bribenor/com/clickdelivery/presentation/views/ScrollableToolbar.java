/*
 * A Toolbar that shows its own title, subtitle and end-title text views from an inflated layout.
 * When the title is wider than its horizontal scroll view, an animation slides it toward either
 * end. Setters store each text in a field and then push it to its view, so the getters and
 * restored instance state work from the fields. Touches on the title are consumed: a drag cancels
 * a running slide, and lifting the finger either stops the slide or starts one toward an end.
 */
package gr.bribenor.com.clickdelivery.presentation.views;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.venturegeeks.efood.R;

public class ScrollableToolbar extends Toolbar {

    private static final String SAVE_STATE_SUPER = "save_state_super";
    private static final String SAVE_STATE_TITLE = "save_state_title";
    private static final String SAVE_STATE_END_TITLE = "save_state_end_title";
    private static final String SAVE_STATE_SUB_TITLE = "save_state_sub_title";

    /**
     * calculateScrollDuration multiplies the distance by ten and divides by this, so 5 gives 2 ms
     * per pixel.
     */
    private static final int ANIMATION_VELOCITY = 5;

    @BindView(R.id.st__scroll_view)
    HorizontalScrollView mScrollView;

    @BindView(R.id.st__title)
    TextView mTitleTextView;

    @BindView(R.id.st__end_title)
    TextView mEndTitleTextView;

    @BindView(R.id.st__subtitle)
    TextView mSubtitleTextView;

    @BindView(R.id.st__custom_group)
    ViewGroup mCustomGroup;

    @BindView(R.id.st__left_group)
    ViewGroup mLeftGroup;

    private ObjectAnimator mAnimator;

    /**
     * Texts are held apart from the views so they can be saved, restored and reapplied by
     * updateTexts.
     */
    private CharSequence mTitleText;
    private CharSequence mSubtitleText;
    private CharSequence mEndTitleText;
    private int mTitleTextColor = 0;

    private ScrollDirection mDirection = ScrollDirection.RIGHT;

    public ScrollableToolbar(Context context) {
        this(context, null);
    }

    public ScrollableToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    private void animateIfNeeded() {
        // A running slide is cancelled and nothing new starts, so a tap mid-slide leaves the title
        // where it stopped.
        if (shouldScroll()) {
            if (mAnimator != null && mAnimator.isRunning()) {
                mAnimator.cancel();
                return;
            }
            int moveTo;
            int duration;
            // This is positive because shouldScroll passed; for example, a 500 px title in a 200
            // px scroll view gives 300.
            final int maxScroll = mTitleTextView.getWidth() - mScrollView.getWidth();
            // From either end the slide crosses the whole range: 0 goes to 300 and 300 goes to 0,
            // each over 600 ms.
            if (mScrollView.getScrollX() == 0) {
                moveTo = maxScroll;
                duration = calculateScrollDuration(maxScroll);
                mDirection = ScrollDirection.RIGHT;
            } else if (mScrollView.getScrollX() == maxScroll) {
                moveTo = 0;
                duration = calculateScrollDuration(maxScroll);
                mDirection = ScrollDirection.LEFT;
            } else if (mScrollView.getScrollX() <= maxScroll / 2 && mDirection == ScrollDirection.LEFT) {
                moveTo = 0;
                duration = calculateScrollDuration(mScrollView.getScrollX());
                mDirection = ScrollDirection.RIGHT;
            } else if (mScrollView.getScrollX() > maxScroll / 2 && mDirection == ScrollDirection.LEFT) {
                moveTo = maxScroll;
                duration = calculateScrollDuration(maxScroll - mScrollView.getScrollX());
                mDirection = ScrollDirection.LEFT;
            } else if (mScrollView.getScrollX() <= maxScroll / 2 && mDirection == ScrollDirection.RIGHT) {
                moveTo = 0;
                duration = calculateScrollDuration(mScrollView.getScrollX());
                mDirection = ScrollDirection.RIGHT;
            } else {
                moveTo = maxScroll;
                duration = calculateScrollDuration(maxScroll - mScrollView.getScrollX());
                mDirection = ScrollDirection.LEFT;
            }

            mAnimator = ObjectAnimator.ofInt(mScrollView, "ScrollX", mScrollView.getScrollX(), moveTo);

            mAnimator.setDuration(duration);

            mAnimator.start();
        }
    }

    private int calculateScrollDuration(int amountToScroll) {
        return amountToScroll * 10 / ANIMATION_VELOCITY;
    }

    private void cancelScrollAnimator() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context, AttributeSet attrs) {
        // Views are inflated into this toolbar before binding, because binding needs the ids to
        // exist under it.
        inflate(context, R.layout.layout_view_scrollable_toolbar, this);
        ButterKnife.bind(this);

        // Returning true consumes every touch on the title, whether or not it can scroll;
        // ACTION_DOWN and other actions do nothing else.
        mTitleTextView.setOnTouchListener((v, event) -> {
            if (shouldScroll()) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    animateIfNeeded();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    cancelScrollAnimator();
                }
            }
            return true;
        });

        // Applies the stored texts to the freshly bound views; null texts leave the end title GONE
        // and the subtitle INVISIBLE.
        updateTexts();
    }

    private void onEndTitleText() {
        mEndTitleTextView.setText(mEndTitleText);
        mEndTitleTextView.setVisibility(TextUtils.isEmpty(mEndTitleText) ? GONE : VISIBLE);

        requestLayout();
    }

    private void onSubtitleText() {
        mSubtitleTextView.setText(mSubtitleText);
        // An empty subtitle is INVISIBLE, so it keeps its space in the layout, unlike an empty end
        // title, which is GONE.
        mSubtitleTextView.setVisibility(TextUtils.isEmpty(mSubtitleText) ? INVISIBLE : VISIBLE);

        requestLayout();
    }

    private void onTitleText() {
        mTitleTextView.setText(mTitleText);
        if (mTitleTextColor != 0) {
            mTitleTextView.setTextColor(mTitleTextColor);
        }

        // The new text changes the title width, so a slide toward the old maxScroll is stopped.
        cancelScrollAnimator();

        requestLayout();
    }

    private boolean shouldScroll() {
        // Widths are 0 before layout, so this stays false until the views are measured.
        return mTitleTextView != null
                && mTitleTextView.getWidth() > mScrollView.getWidth();
    }

    private void updateTexts() {
        onTitleText();
        onSubtitleText();
        onEndTitleText();
    }

    public CharSequence getEndTitleTextView() {
        return mEndTitleText;
    }

    /**
     * Both getters return the fields set here; setTitle and setSubtitle never call the Toolbar
     * versions.
     */
    @Override
    public CharSequence getSubtitle() {
        return mSubtitleText;
    }

    @Override
    public CharSequence getTitle() {
        return mTitleText;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle from onSaveInstanceState carries the texts; any other state goes straight
        // to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            mTitleText = bundle.getCharSequence(SAVE_STATE_TITLE);
            mEndTitleText = bundle.getCharSequence(SAVE_STATE_END_TITLE);
            mSubtitleText = bundle.getCharSequence(SAVE_STATE_SUB_TITLE);
            Parcelable superState = bundle.getParcelable(SAVE_STATE_SUPER);
            super.onRestoreInstanceState(superState);
        } else {
            super.onRestoreInstanceState(state);
        }
        // This runs on both paths and reapplies the texts. The title color and the visibility
        // overrides are not saved.
        updateTexts();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle(3);
        Parcelable superState = super.onSaveInstanceState();
        bundle.putParcelable(SAVE_STATE_SUPER, superState);
        bundle.putCharSequence(SAVE_STATE_TITLE, mTitleText);
        bundle.putCharSequence(SAVE_STATE_END_TITLE, mEndTitleText);
        bundle.putCharSequence(SAVE_STATE_SUB_TITLE, mSubtitleText);
        return bundle;
    }

    public void setEndTitle(CharSequence title) {
        mEndTitleText = title;
        onEndTitleText();
    }

    public void setEndTitleTextView(int resId) {
        setEndTitle(getResources().getText(resId));
    }

    public void setEndTitleTextVisibility(boolean visible) {
        // The next onEndTitleText call overrides this, setting visibility from whether the text is
        // empty.
        mEndTitleTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        mSubtitleText = subtitle;
        onSubtitleText();
    }

    @Override
    public void setSubtitleTextColor(int color) {
        mSubtitleTextView.setTextColor(color);
    }

    public void setSubtitleTextVisibility(boolean visible) {
        // This uses GONE, whereas onSubtitleText hides an empty subtitle with INVISIBLE; the next
        // setSubtitle or restore resets it.
        mSubtitleTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleText = title;
        onTitleText();
    }

    @Override
    public void setTitleTextColor(int color) {
        // The color is stored so onTitleText reapplies it after each title change, and 0 leaves
        // the view's color alone. The null check allows calls before binding.
        mTitleTextColor = color;
        if (mTitleTextView != null) {
            mTitleTextView.setTextColor(color);
        }
    }

    private enum ScrollDirection {
        RIGHT,
        LEFT
    }
}
