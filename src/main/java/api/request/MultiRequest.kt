/*
 * Request body that wraps a list of MultiItem entries under the key multi.
 */
package api.request

import app.checkout.MultiItem

data class MultiRequest(val multi: List<MultiItem>)
