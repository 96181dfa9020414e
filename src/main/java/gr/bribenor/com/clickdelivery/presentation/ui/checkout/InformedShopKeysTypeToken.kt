/*
 * Gson type token that captures List<String?>? so generic lists deserialize despite type erasure.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import com.google.gson.reflect.TypeToken

class InformedShopKeysTypeToken internal constructor() : TypeToken<List<String?>?>()
