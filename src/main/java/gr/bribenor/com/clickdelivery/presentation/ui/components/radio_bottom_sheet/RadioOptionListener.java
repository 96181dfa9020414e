/*
 * Single-method callback that receives the RadioOptionComponent reported as selected.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.radio_bottom_sheet;

import app.component.RadioOptionComponent;

public interface RadioOptionListener {
    void optionSelected(RadioOptionComponent option);
}
