/*
 * A FrameLayout that inflates ImageViewWhiteBackgroundBinding into itself and shows up to two
 * icons, left and right, inside parentView. All three start hidden. The imageLeftBackground and
 * imageRightBackground XML attributes, or the two setters, each reveal one icon together with
 * parentView. When one icon is set while the other is visible, both get 3dp margins on their
 * facing sides, and removeBackGrounds hides everything again.
 */
package gr.bribenor.com.clickdelivery.presentation.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import gr.bribenor.com.clickdelivery.AttrIds;
import gr.bribenor.com.clickdelivery.ViewStyleableIds;
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.utils.media.ImageViewExtensionsKt;
import gr.bribenor.com.clickdelivery.utils.BadgeUtils;

import app.binding.ImageViewWhiteBackgroundBinding;

public class ImageViewWhiteBackground extends FrameLayout {

    /**
     * Assigned by init during construction, so every method below can use it once any constructor
     * returns.
     */
    private ImageViewWhiteBackgroundBinding binding;

    public ImageViewWhiteBackground(Context context) {
        super(context);
        init(context, null);
    }

    public ImageViewWhiteBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageViewWhiteBackground(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * The four-argument framework constructor exists only from API 21, so this overload is marked
     * for that level and also ends in init.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImageViewWhiteBackground(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        binding = ImageViewWhiteBackgroundBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, ViewStyleableIds.ImageViewWhiteBackground, 0, 0);
        // Hidden first so that only the attributes found below make anything visible.
        BadgeUtils.setVisibility(binding.parentView, View.GONE);
        BadgeUtils.setVisibility(binding.imageViewLeft, View.GONE);
        BadgeUtils.setVisibility(binding.imageViewRight, View.GONE);
        try {
            // A resource id of 0 means the attribute was not given, so that icon stays hidden.
            int imageLeftBackground = a.getResourceId(ViewStyleableIds.ImageViewWhiteBackground_imageLeftBackground, 0);
            if (imageLeftBackground != 0) {
                // Icons coming from XML are never tinted.
                setLeftImageBackground(imageLeftBackground, false);
            }

            int imageRightBackground = a.getResourceId(ViewStyleableIds.ImageViewWhiteBackground_imageRightBackground, 0);
            if (imageRightBackground != 0) {
                // Runs after the left icon, so when both attributes are set the left one is
                // already visible here and the spacing is applied.
                setRightImageBackground(imageRightBackground);
            }
        } finally {
            // In finally so the TypedArray is recycled even if a setter throws.
            a.recycle();
        }
    }

    public void removeBackGrounds() {
        BadgeUtils.setVisibility(binding.imageViewLeft, View.GONE);
        BadgeUtils.setVisibility(binding.imageViewRight, View.GONE);
        BadgeUtils.setVisibility(binding.parentView, View.GONE);
    }

    /**
     * tintIcon is unboxed, so it must not be null; true tints the icon with the colorIconSecondary
     * attribute using SRC_ATOP.
     */
    public void setLeftImageBackground(int resourceId, Boolean tintIcon) {
        BadgeUtils.setVisibility(binding.imageViewLeft, View.VISIBLE);
        BadgeUtils.setVisibility(binding.parentView, View.VISIBLE);
        binding.imageViewLeft.setImageResource(resourceId);
        // Spacing is added only when both icons are visible, and removeBackGrounds does not reset
        // it.
        if (binding.imageViewRight.getVisibility() == View.VISIBLE) {
            BadgeUtils.setMargins(binding.imageViewLeft, 0, 0, AppUtils.convertDpToPixel(3), 0);
            BadgeUtils.setMargins(binding.imageViewRight, AppUtils.convertDpToPixel(3), 0, 0, 0);
        }
        if (tintIcon) {
            ImageViewExtensionsKt.setTintColor(binding.imageViewLeft, AttrIds.colorIconSecondary, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void setRightImageBackground(int resourceId) {
        BadgeUtils.setVisibility(binding.imageViewRight, View.VISIBLE);
        BadgeUtils.setVisibility(binding.parentView, View.VISIBLE);
        binding.imageViewRight.setImageResource(resourceId);
        // Applies the same margins as the left setter, so the result is the same whichever icon is
        // set first.
        if (binding.imageViewLeft.getVisibility() == View.VISIBLE) {
            BadgeUtils.setMargins(binding.imageViewLeft, 0, 0, AppUtils.convertDpToPixel(3), 0);
            BadgeUtils.setMargins(binding.imageViewRight, AppUtils.convertDpToPixel(3), 0, 0, 0);
        }
    }
}
