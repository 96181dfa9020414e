/*
 * Describes a header navigation button; its uuid defaults to the UUID constant and it is visible
 * by default.
 */
package gr.bribenor.com.clickdelivery.data.model

data class NavigationButton(
    val uuid: String = UUID,
    val title: String,
    val titleFloating: String?,
    val icon: String,
    val isVisible: Boolean = true
) {
    companion object {
        const val UUID = "header_indentifier"
    }
}
