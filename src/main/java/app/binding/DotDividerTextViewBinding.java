/*
 * Binds a layout rooted in a LinearLayout that holds two AutoResizeTextView children, one for the
 * main text and one for a second line. inflate creates the tree detached, adds it to the parent
 * when asked, and passes the root to bind. bind looks the two children up in order and either
 * builds the binding or throws, naming the id of the first view not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.AutoResizeTextView;

public final class DotDividerTextViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoResizeTextView textContent;

    @NonNull
    public final AutoResizeTextView textContentSecondLine;

    private DotDividerTextViewBinding(@NonNull LinearLayout rootView,
                                      @NonNull AutoResizeTextView textContent,
                                      @NonNull AutoResizeTextView textContentSecondLine) {
        this.rootView = rootView;
        this.textContent = textContent;
        this.textContentSecondLine = textContentSecondLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DotDividerTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DotDividerTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which is the view bind expects to receive.
        View root = inflater.inflate(LayoutIds.view_textview_dot_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DotDividerTextViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // If text_content is missing, text_content_second_line is never looked up and the error
        // names text_content.
        missingId: {
            id = ViewIds.text_content;
            AutoResizeTextView textContent = ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) {
                break missingId;
            }

            id = ViewIds.text_content_second_line;
            AutoResizeTextView textContentSecondLine = ViewBindings.findChildViewById(rootView, id);
            if (textContentSecondLine == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a LinearLayout.
            return new DotDividerTextViewBinding((LinearLayout) rootView, textContent, textContentSecondLine);
        }
        // getResourceName turns the failed id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
