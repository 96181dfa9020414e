/*
 * Pairs a URI string with a file name as one immutable value with structural equality.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.lottie

data class LocalLottie(
    val uriString: String,
    val fileName: String
)
