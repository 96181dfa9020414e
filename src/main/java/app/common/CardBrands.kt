/*
 * Turns a card brand code into an uppercase supported brand name, or null if the brand isn't
 * supported.
 */
package app.common

import java.util.Locale
import cards.BrandList

object CardBrands {

    /**
     * Only lowercase "mc" maps straight to MASTERCARD; any other code, e.g. "visa", becomes "VISA"
     * only if BrandList contains that uppercase form.
     */
    fun toSupportedBrand(brand: String): String? =
        when (brand) {
            "mc" -> "MASTERCARD"
            else -> if (BrandList.getBrands().contains(brand.uppercase(Locale.ROOT))) {
                brand.uppercase(Locale.ROOT)
            } else {
                null
            }
        }
}
