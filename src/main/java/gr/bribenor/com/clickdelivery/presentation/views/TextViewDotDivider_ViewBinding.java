/*
 * Assigns TextViewDotDivider's two AutoResizeTextView fields from the text_content and
 * text_content_second_line ids of a source view, and nulls them in unbind.
 */
package gr.bribenor.com.clickdelivery.presentation.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.c.c;

import com.venturegeeks.efood.R;

public class TextViewDotDivider_ViewBinding implements Unbinder {
    private TextViewDotDivider target;

    /**
     * Passes the divider as both the target and the source view.
     */
    public TextViewDotDivider_ViewBinding(TextViewDotDivider target) {
        this(target, target);
    }

    public TextViewDotDivider_ViewBinding(TextViewDotDivider target, View source) {
        this.target = target;

        target.mTextViewFirst = c.d(source, R.id.text_content, "field 'mTextViewFirst'", AutoResizeTextView.class);
        target.mTextViewSecondary = c.d(source, R.id.text_content_second_line, "field 'mTextViewSecondary'", AutoResizeTextView.class);
    }

    @Override
    public void unbind() {
        // Reading and then clearing this.target makes unbind single-use; a second call throws
        // IllegalStateException.
        TextViewDotDivider target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTextViewFirst = null;
        target.mTextViewSecondary = null;
    }
}
