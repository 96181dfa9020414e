/*
 * Binds ScrollableToolbar's six view fields to views under a source view by id, and clears them
 * again in unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws when an id
 * is missing or the view has another type, so the layout must contain all six ids.
 */
package gr.bribenor.com.clickdelivery.presentation.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

public class ScrollableToolbar_ViewBinding implements Unbinder {
    private ScrollableToolbar target;

    /**
     * The toolbar inflates its layout into itself, so it serves as its own source view.
     */
    public ScrollableToolbar_ViewBinding(ScrollableToolbar target) {
        this(target, target);
    }

    public ScrollableToolbar_ViewBinding(ScrollableToolbar target, View source) {
        this.target = target;

        target.mCustomGroup = Utils.findRequiredViewAsType(source, R.id.st__custom_group, "field 'mCustomGroup'", ViewGroup.class);
        target.mLeftGroup = Utils.findRequiredViewAsType(source, R.id.st__left_group, "field 'mLeftGroup'", ViewGroup.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.st__scroll_view, "field 'mScrollView'", HorizontalScrollView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.st__title, "field 'mTitleTextView'", TextView.class);
        target.mEndTitleTextView = Utils.findRequiredViewAsType(source, R.id.st__end_title, "field 'mEndTitleTextView'", TextView.class);
        target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.st__subtitle, "field 'mSubtitleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ScrollableToolbar target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call throws.
        this.target = null;

        // No listeners were set here, so clearing the fields is all unbind has to undo.
        target.mCustomGroup = null;
        target.mLeftGroup = null;
        target.mScrollView = null;
        target.mTitleTextView = null;
        target.mEndTitleTextView = null;
        target.mSubtitleTextView = null;
    }
}
