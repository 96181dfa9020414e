/*
 * Models the manual student-pass form as a mutable list of fields, each keeping typed text and an
 * input type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.input

import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView

data class StudentManualInputForm(
    var inputFields: List<StudentPassField> = emptyList()
) {
    data class StudentPassField(
        val id: String? = null,
        val hint: String? = null,
        var input: String = "",
        val inputType: InputType = InputType.TEXT
    )

    /**
     * Each type pairs the string the API sends for an identifier with the matching CustomInputView
     * input-type value.
     */
    enum class InputType(
        val apiValue: String,
        val customInputViewTypeValue: Int
    ) {
        TEXT("text", CustomInputView.InputType.TEXT.value),
        NUMERIC("numeric", CustomInputView.InputType.NUMBER.value)
    }
}
