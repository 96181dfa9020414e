/*
 * Static pass-throughs to Glide's own static methods, so callers reach Glide's singleton, cache
 * directories, setup and teardown through one class. Each with overload casts Glide's request
 * manager to AppRequestManager, so Glide must be set up to produce that type.
 */
package gr.bribenor.com.clickdelivery.di.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Helper for Glide loading of images.
 */
public final class GlideHelper {
    /**
     * Private constructor: the class only offers static methods and is never instantiated.
     */
    private GlideHelper() {
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }

    public static File getPhotoCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    public static File getPhotoCacheDir(Context context, String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    public static void init(Glide glide) {
        // Hands a ready Glide object to Glide.init; the Context-and-builder overload below lets
        // Glide build it instead.
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    public static void init(Context context, GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @SuppressLint("VisibleForTests")
    public static void enableHardwareBitmaps() {
        Glide.enableHardwareBitmaps();
    }

    @SuppressLint("VisibleForTests")
    public static void isInitialized() {
        Glide.isInitialized();
    }

    @SuppressLint("VisibleForTests")
    public static void tearDown() {
        // Delegates to Glide.tearDown, which drops Glide's singleton; later calls rebuild it.
        Glide.tearDown();
    }

    public static AppRequestManager with(Context context) {
        // The cast throws ClassCastException when the manager Glide returns is not an
        // AppRequestManager; the same holds for every with overload below.
        return (AppRequestManager) Glide.with(context);
    }

    @Deprecated
    public static AppRequestManager with(Activity activity) {
        return (AppRequestManager) Glide.with(activity);
    }

    public static AppRequestManager with(FragmentActivity activity) {
        return (AppRequestManager) Glide.with(activity);
    }

    public static AppRequestManager with(Fragment fragment) {
        return (AppRequestManager) Glide.with(fragment);
    }

    @Deprecated
    public static AppRequestManager with(android.app.Fragment fragment) {
        return (AppRequestManager) Glide.with(fragment);
    }

    public static AppRequestManager with(View view) {
        return (AppRequestManager) Glide.with(view);
    }
}
