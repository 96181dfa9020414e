/*
 * Connects the student-pass universities screen to its list and toolbar. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind looks up the RecyclerView and
 * then the toolbar, and returns a binding holding both plus the FrameLayout root. If either is
 * missing, it throws an exception naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StudentPassUniversitiesBinding implements ViewBinding {
    private final FrameLayout rootView; 
    
    public final RecyclerView recyclerView; 
    
    public final CustomSimpleToolbar toolbar; 
    

    private StudentPassUniversitiesBinding(
        FrameLayout rootView,
        RecyclerView recyclerView,
        CustomSimpleToolbar toolbar
            ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }


    public static StudentPassUniversitiesBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }
    
    public static StudentPassUniversitiesBinding inflate(LayoutInflater inflater, 
            ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params. Attaching is done below and requires a non-null
        // parent.
        View root = inflater.inflate(LayoutIds.fragment_student_pass_universities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static StudentPassUniversitiesBinding bind(View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // The order is fixed: if both views are absent, only the recyclerView id is reported.
        missingId: {
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            CustomSimpleToolbar toolbar = (CustomSimpleToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This throws ClassCastException if the layout's root is not a FrameLayout.
            return new StudentPassUniversitiesBinding((FrameLayout) rootView, recyclerView, toolbar);
        }
        // getResourceName throws Resources.NotFoundException if the id is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
