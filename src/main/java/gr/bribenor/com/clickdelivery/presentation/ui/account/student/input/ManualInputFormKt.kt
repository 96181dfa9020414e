/*
 * Allows submission only when no field is blank; an empty form passes.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.input

fun StudentManualInputForm.canSubmit(): Boolean {
    return !inputFields.any { it.input.isBlank() }
}
