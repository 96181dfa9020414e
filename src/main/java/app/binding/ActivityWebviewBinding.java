/*
 * Wraps the activity_webview layout, whose root is a single FragmentContainerView, in a typed
 * binding. Both inflate overloads build the layout and pass its root to bind, which casts that
 * root and stores it twice: once as the root and once as contentFrame.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.LayoutIds;

public final class ActivityWebviewBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    /**
     * Always the same object as rootView, because bind takes it from the root instead of searching
     * for a child.
     */
    @NonNull
    public final FragmentContainerView contentFrame;

    private ActivityWebviewBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView contentFrame) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use the parent's layout params
        // without adding the view, so the return value is the layout's own root; attaching is done
        // by hand below.
        View root = inflater.inflate(LayoutIds.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        FragmentContainerView contentFrame = (FragmentContainerView) rootView;

        return new ActivityWebviewBinding((FragmentContainerView) rootView, contentFrame);
    }
}
