/*
 * Converts text values between the view and domain models and resolves view text to a display
 * string through Android Resources. Each of the three subtypes maps field for field to its
 * counterpart. The public when dispatchers hand each subtype to its private mapper. The String and
 * Int extensions build view text from a literal or from a string resource id.
 */
@file:JvmName("TextMapperKt")

package mapper

import android.content.res.Resources
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextPluralsResource
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import com.bribenor.domain.model.common.DomainText
import com.bribenor.domain.model.common.DomainTextPluralsResource
import com.bribenor.domain.model.common.DomainTextString
import com.bribenor.domain.model.common.DomainTextStringResource

/**
 * Inside each branch the smart cast makes the call resolve to the more specific private overload,
 * so this function does not recurse.
 */
fun ViewText.toDomainModel(): DomainText = when (this) {
    is ViewTextString -> toDomainModel()
    is ViewTextStringResource -> toDomainModel()
    is ViewTextPluralsResource -> toDomainModel()
}

/**
 * For plurals the quantity is passed twice, once to pick the plural form and once as the format
 * argument, so quantity 3 picks the "other" form and fills a %d placeholder with 3.
 */
fun ViewText.toString(resources: Resources): String = when (this) {
    is ViewTextString -> this.text
    is ViewTextStringResource -> resources.getString(textRes, *arguments.toTypedArray())
    is ViewTextPluralsResource -> resources.getQuantityString(pluralsRes, quantity, quantity)
}

fun DomainText.toViewModel(): ViewText = when (this) {
    is DomainTextString -> toViewModel()
    is DomainTextStringResource -> toViewModel()
    is DomainTextPluralsResource -> toViewModel()
}

private fun ViewTextString.toDomainModel(): DomainTextString =
    DomainTextString(text)

private fun DomainTextString.toViewModel(): ViewTextString =
    ViewTextString(text)

private fun ViewTextStringResource.toDomainModel(): DomainTextStringResource =
    DomainTextStringResource(textRes, arguments)

private fun DomainTextStringResource.toViewModel(): ViewTextStringResource =
    ViewTextStringResource(textRes, arguments)

private fun ViewTextPluralsResource.toDomainModel(): DomainTextPluralsResource =
    DomainTextPluralsResource(pluralsRes, quantity)

private fun DomainTextPluralsResource.toViewModel(): ViewTextPluralsResource =
    ViewTextPluralsResource(pluralsRes, quantity)

fun String.toViewModel(): ViewTextString = ViewTextString(this)

/**
 * The vararg arguments are copied into a List, and toString later spreads them back into getString
 * as format arguments.
 */
fun Int.toViewModel(vararg args: String): ViewTextStringResource =
    ViewTextStringResource(this, args.toList())
