/*
 * Models a Revolut return URI: isRevolutPath checks whether the path contains the return segment,
 * and fromUri maps the status query parameter to a subtype carrying the platform reference id.
 */
package app.availability

import android.net.Uri

sealed class RevolutReturn {
    abstract val platformRefenceId: String?

    data class Success(override val platformRefenceId: String?) : RevolutReturn()
    data class Cancelled(override val platformRefenceId: String?) : RevolutReturn()
    data class Failure(override val platformRefenceId: String?) : RevolutReturn()
    data class Unknown(override val platformRefenceId: String?) : RevolutReturn()

    companion object {
        private const val PATH = "revolut-return"

        fun isRevolutPath(uri: Uri): Boolean {
            val path = uri.path
            // A URI with no path is rejected; otherwise the segment may appear anywhere in it.
            return path != null && path.contains(PATH)
        }

        private const val PARAM_STATUS = "status"
        private const val PARAM_REF_ID = "platformReferenceId"
        fun fromUri(uri: Uri): RevolutReturn {
            val status = uri.getQueryParameter(PARAM_STATUS)
            val platformRefenceId = uri.getQueryParameter(PARAM_REF_ID)
            // Matching is exact and case-sensitive, so a missing status or one like "SUCCESS"
            // gives Unknown.
            return when (status) {
                "success" -> Success(platformRefenceId)
                "failure" -> Failure(platformRefenceId)
                "cancelled" -> Cancelled(platformRefenceId)
                else -> Unknown(platformRefenceId)
            }
        }
    }
}
