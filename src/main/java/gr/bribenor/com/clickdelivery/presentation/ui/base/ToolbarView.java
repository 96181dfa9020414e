/*
 * Toolbar actions a screen can request: background changes, elevation, visibility, two texts and
 * the up indicator.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base;

public interface ToolbarView {
    void animateBackground(int i, int i2);

    void isElevated(boolean z);

    void setActionbarVisibility(boolean z);

    void setBackground(int i);

    void setTexts(CharSequence charSequence, CharSequence charSequence2);

    void setUpIndicator(int i, int i2);
}
