/*
 * Builds the OkHttp requests used for silent login and provisioning. Each login variant packs its
 * fields into a url-encoded form body and POSTs it to baseUrl plus a fixed relative path. Every
 * request passes through the metadata lambda last, so the lambda sees, and may change, everything
 * the builder set.
 */
package app.auth

import okhttp3.FormBody
import okhttp3.Request

class AuthorizationRequestProvider(
    private val baseUrl: String,
    private val addCommonMetaDataToRequestLambda: (Request) -> Request,
) {

    private fun getPostFormEncodedRequest(endpoint: String, formBody: FormBody): Request {
        // The URL is plain string concatenation, so baseUrl must end with a slash. A base ending
        // in "api/" gives "api/user/login/", while one without the slash would merge the segments.
        // An invalid result makes Request.Builder.url throw.
        return Request.Builder()
            .url(baseUrl + endpoint)
            .post(formBody)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .build()
            .let(addCommonMetaDataToRequestLambda)
    }

    private fun getUrlEncodedFormBody(params: Map<String, String>): FormBody {
        // Fields are added in map iteration order, which for mapOf is the order listed, and
        // FormBody url-encodes each key and value.
        return FormBody.Builder().apply {
            params.forEach {
                this.add(it.key, it.value)
            }
        }.build()
    }

    fun getLoginWithEmailRequest(email: String, password: String): Request {
        return getPostFormEncodedRequest(
            endpoint = "user/login/",
            formBody = getUrlEncodedFormBody(
                mapOf(
                    "email" to email,
                    "password" to password,
                )
            )
        )
    }

    fun getLoginWithFacebookRequest(accessToken: String): Request {
        return getPostFormEncodedRequest(
            endpoint = "user/login/facebook",
            formBody = getUrlEncodedFormBody(
                mapOf(
                    "access_token" to accessToken,
                )
            )
        )
    }

    fun getLoginWithGoogleRequest(accessToken: String): Request {
        return getPostFormEncodedRequest(
            endpoint = "user/login/google",
            formBody = getUrlEncodedFormBody(
                mapOf(
                    "access_token" to accessToken,
                )
            )
        )
    }

    fun getLoginWithHuaweiRequest(accessToken: String): Request {
        return getPostFormEncodedRequest(
            endpoint = "user/login/huawei",
            formBody = getUrlEncodedFormBody(
                mapOf(
                    "access_token" to accessToken,
                )
            )
        )
    }

    fun getLoginWithMagicLinkRequest(key: String): Request {
        return getPostFormEncodedRequest(
            endpoint = "v2/magiclink",
            formBody = getUrlEncodedFormBody(
                mapOf(
                    "key" to key,
                )
            )
        )
    }

    fun getProvisioningRequest(): Request {
        // No method is set, so this is a body-less GET, unlike the form POSTs above.
        return Request.Builder()
            .url(baseUrl + "provisioning")
            .build()
            .let(addCommonMetaDataToRequestLambda)
    }
}
