/*
 * Prices as Double are turned into text through AppUtils.formatPrice.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import gr.bribenor.com.clickdelivery.utils.AppUtils

fun Double.asMoneyEuroFormatted(): String = AppUtils.formatPrice(this)
