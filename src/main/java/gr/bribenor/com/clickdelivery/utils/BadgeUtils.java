/*
 * Static helpers that restyle Android views. The badge methods give a TextView bold 12sp text, a
 * tinted rounded background and 8dp by 4dp padding, and removeCustomBadge turns that styling back
 * into a plain label. The expand and collapse overloads pass their defaults down to one private
 * animateHeight, which drives the view's layout height frame by frame. The remaining helpers set
 * text, visibility, strike-through, padding and margins, and most of them return quietly on a null
 * view.
 */
package gr.bribenor.com.clickdelivery.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import app.theme3.ThemeHelper;
import gr.bribenor.com.clickdelivery.AttrIds;
import gr.bribenor.com.clickdelivery.ColorResources;
import gr.bribenor.com.clickdelivery.DrawableResources;
import gr.bribenor.com.clickdelivery.FontResources;
import gr.bribenor.com.clickdelivery.StringResourceIds;

public final class BadgeUtils {

    /**
     * Resets a badge to a plain label: 12sp text, normal style, no background drawable and zero
     * padding.
     */
    public static void removeCustomBadge(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
        textView.setTextColor(ColorStateList.valueOf(ThemeHelper.INSTANCE.getThemeColor(textView.getContext(), AttrIds.colorTextSecondary, ColorResources.white)));
        // Resource 0 clears the background drawable, so the tint set next has nothing to color
        // until a badge background is set again.
        textView.setBackgroundResource(0);
        textView.setBackgroundTintList(ColorStateList.valueOf(ThemeHelper.INSTANCE.getThemeColor(textView.getContext(), AttrIds.colorMainBackground, ColorResources.white)));
        // Compound drawables added by createCustomBadgeWithStartDrawable are not cleared here and
        // stay on the label.
        textView.setPadding(AppUtils.convertDpToPixel(0), AppUtils.convertDpToPixel(0), AppUtils.convertDpToPixel(0), AppUtils.convertDpToPixel(0));
    }

    /**
     * The int is a string resource id, not a number to display.
     */
    public static void setText(TextView view, int text) {
        if (view == null) {
            return;
        }
        view.setText(text);
    }

    public static void setText(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        view.setText(text);
    }

    public static void setVisibility(View view, int visibility) {
        if (view == null) {
            return;
        }
        // Any value other than these three constants is ignored instead of being passed to the
        // view.
        if (visibility == View.VISIBLE || visibility == View.GONE || visibility == View.INVISIBLE) {
            view.setVisibility(visibility);
        }
    }

    public static void setEnabled(CheckBox view, boolean isEnabled) {
        if (view == null) {
            return;
        }
        view.setEnabled(isEnabled);
    }

    public static void addStrikeThrough(TextView text) {
        if (text == null) {
            return;
        }
        // OR adds only the strike-through bit and keeps the other paint flags, so calling this
        // twice is harmless.
        text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public static void removeStrikeThrough(TextView text) {
        if (text == null) {
            return;
        }
        // AND with the complement clears only the strike-through bit.
        text.setPaintFlags(text.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
    }

    public static void setPaddingTop(View view, int padding) {
        if (view == null) {
            return;
        }
        // The other three paddings are kept as they are, and all values are in pixels.
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingBottom(View view, int padding) {
        if (view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
    }

    public static void animateExpand(View v) {
        // A duration of -1 makes animateHeight derive the duration from the distance.
        animateExpand(v, -1);
    }

    public static void animateExpand(final View view, int duration) {
        animateExpand(view, duration, 0);
    }

    public static void animateExpand(final View view, int duration, int delay) {
        // Measures at the parent's exact width with unbounded height to find the full content
        // height, even while the view is GONE. The parent must be a View, and if it has not been
        // laid out yet its width is 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        // Shrinks the view to one pixel before it becomes visible, so it does not show at full
        // height before the first animation frame.
        view.getLayoutParams().height = 1;

        view.setVisibility(View.VISIBLE);

        BadgeUtils.animateHeight(view, 0, targetHeight, duration, delay, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // At the end of the animation, wrap the content again.
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Restoring WRAP_CONTENT lets later content changes resize the view; otherwise it
                // would stay fixed at targetHeight pixels.
                view.requestLayout();
            }
        });
    }

    public static void animateCollapse(final View view) {
        animateCollapse(view, -1);
    }

    public static void animateCollapse(final View view, int duration) {
        animateCollapse(view, duration, 0);
    }

    public static void animateCollapse(final View view, int duration, int delay) {
        // Starts from the last measured height, so the view must already have been measured. The
        // layout height stays 0 after the animation, and animateExpand does not depend on it
        // because it measures again.
        BadgeUtils.animateHeight(view, view.getMeasuredHeight(), 0, duration, delay, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // GONE also removes the view from layout, not just from sight.
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Animates layoutParams.height between two pixel values. Each call starts its own animator,
     * and nothing here cancels one already running on the same view.
     */
    private static void animateHeight(final View view, int from, int to, int duration, int delay, Animator.AnimatorListener animatorListener) {
        int difference = Math.abs(from - to);
        if (duration < 0) {
            // The duration is one millisecond per dp of travel. For example, 300px at density 2.0
            // gives 300 / 2.0 = 150 ms, and a distance of 0 gives 0 ms.
            duration = (int) (difference / view.getContext().getResources().getDisplayMetrics().density);
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the pixel height and requests a layout, because changing the
                // params alone does not resize the view; the layout params must not be null.
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        // The caller's listener gets the end callback that finishes the expand or collapse.
        animator.addListener(animatorListener);
        animator.start();
    }

    public static void setBoldFont(TextView label) {
        label.setTypeface(ResourcesCompat.getFont(label.getContext(), FontResources.custom_font_bold));
    }

    public static void setRegularFont(TextView label) {
        label.setTypeface(ResourcesCompat.getFont(label.getContext(), FontResources.custom_font_regular));
    }

    /**
     * text is a string resource. Both colors are theme attributes resolved through ThemeHelper,
     * with ColorResources.white passed as the default.
     */
    public static void createCustomBadge(TextView textView, int text, int backgroundColor, int textColor) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        textView.setText(text);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setTextColor(ColorStateList.valueOf(ThemeHelper.INSTANCE.getThemeColor(textView.getContext(), textColor, ColorResources.white)));
        // One white rounded drawable serves every badge, because the tint set next supplies its
        // color.
        textView.setBackgroundResource(DrawableResources.round_rectangle_white_4);
        textView.setBackgroundTintList(ColorStateList.valueOf(ThemeHelper.INSTANCE.getThemeColor(textView.getContext(), backgroundColor, ColorResources.white)));
        textView.setPadding(AppUtils.convertDpToPixel(8), AppUtils.convertDpToPixel(4), AppUtils.convertDpToPixel(8), AppUtils.convertDpToPixel(4));
    }

    public static void createCustomBadgeWithStartDrawable(int drawable, TextView button, int text, int backgroundColor, int textColor) {
        // The relative start position puts the icon on the right in right-to-left layouts.
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0);
        button.setCompoundDrawablePadding(AppUtils.convertDpToPixel(4));
        createCustomBadge(button, text, backgroundColor, textColor);
    }

    public static void createCustomBadge(BadgeStyle badgeStyle, TextView itemOptionSelectionBadgeLabel) {
        // A null style throws NullPointerException at this switch.
        switch (badgeStyle) {
            case REQUIRED_ITEM:
                createCustomBadge(itemOptionSelectionBadgeLabel, StringResourceIds.menu_item_required_option_label, AttrIds.menuItemTierRequiredBadgeBg, AttrIds.menuItemTierRequiredBadgeText);
                return;
            case OPTIONAL_ITEM:
                createCustomBadge(itemOptionSelectionBadgeLabel, StringResourceIds.menu_item_optional_option_label, AttrIds.colorSecondaryBackground, AttrIds.colorTextPrimary);
                return;
            case UNAVALIABLE_ITEM:
                createCustomBadge(itemOptionSelectionBadgeLabel, StringResourceIds.menu_item_not_available_choice, AttrIds.colorSecondaryBackground, AttrIds.colorTextSecondary);
                return;
            case ERROR_ITEM:
                // The error badge reuses the required-option text but shows it in red on the
                // secondary background.
                createCustomBadge(itemOptionSelectionBadgeLabel, StringResourceIds.menu_item_required_option_label, AttrIds.colorSecondaryBackground, AttrIds.colorTextRed);
                return;
            default:
                return;
        }
    }


    public static CharSequence getAsteriskPrefixedText(Context context, int stringRes) {
        // For example, a resource reading "Name" becomes "* Name".
        return "* " + context.getString(stringRes);
    }


    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // instanceof is also false when the layout params are null, so such a view is skipped
        // without change.
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);

        // Changing the params in place does not trigger layout by itself, so a layout is requested
        // here.
        view.requestLayout();
    }


    /**
     * Same rules as setMargins, but each value first goes through AppUtils.convertDpToPixel.
     */
    public static void setMarginsDp(View view, int left, int top, int right, int bottom) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(
                AppUtils.convertDpToPixel(left),
                AppUtils.convertDpToPixel(top),
                AppUtils.convertDpToPixel(right),
                AppUtils.convertDpToPixel(bottom)
        );

        view.requestLayout();
    }

    /**
     * Picks the label text and the two theme colors that createCustomBadge(BadgeStyle, TextView)
     * applies.
     */
    public enum BadgeStyle {
        REQUIRED_ITEM,
        OPTIONAL_ITEM,
        UNAVALIABLE_ITEM,
        ERROR_ITEM
    }

    /**
     * Same styling as the resource overload, but the text is literal and the colors are strings
     * parsed without a theme lookup.
     */
    public static void createCustomBadge(TextView textView, String text, String backgroundColor, String textColor) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        textView.setText(text);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for strings it cannot parse.
        textView.setTextColor(Color.parseColor(textColor));
        textView.setBackgroundResource(DrawableResources.round_rectangle_white_4);
        textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(backgroundColor)));
        textView.setPadding(AppUtils.convertDpToPixel(8), AppUtils.convertDpToPixel(4), AppUtils.convertDpToPixel(8), AppUtils.convertDpToPixel(4));
    }
}
