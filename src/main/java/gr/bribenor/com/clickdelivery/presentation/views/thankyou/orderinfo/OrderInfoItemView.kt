/*
 * Shows one row of order information, an icon, title, subtitle and optional comment, inside a
 * custom FrameLayout that inflates its own layout. The only public entry is setViewModel, which
 * passes one parcelable ViewModel to private setters, each writing to one child of the shared
 * binding. Icon, subtitle and comment each have their own empty-input rule: a missing icon leaves
 * the image view untouched, a missing or unknown subtitle blanks the text, and an empty comment
 * hides its view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.thankyou.orderinfo

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.binding.OrderInfoItemBinding
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import kotlinx.parcelize.Parcelize
import mapper.toString

class OrderInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the row's children become this view's children
     * at construction, and every setter reaches them through this binding.
     */
    private val binding = OrderInfoItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null iconRes returns at once, so the image view keeps whatever drawable, tint and layout
     * params an earlier call gave it.
     */
    private fun setIcon(iconRes: Int?, isGooglePayItem: Boolean) {
        if (iconRes != null) {
            binding.imageViewInfoIcon.apply {
                if (isGooglePayItem) {
                    // The Google Pay icon becomes a centred square whose sides are both
                    // generic_medium_spacing, and its tint is cleared so the drawable keeps its
                    // own colours; each side falls back to 0 if resources is null.
                    layoutParams = FrameLayout.LayoutParams(
                        resources?.getDimensionPixelSize(R.dimen.generic_medium_spacing) ?: 0,
                        resources?.getDimensionPixelSize(R.dimen.generic_medium_spacing) ?: 0,
                        Gravity.CENTER
                    )
                    clearColorFilter()
                } else {
                    setColorFilter(context.getThemeColor(R.attr.colorIconPrimary))
                }
                setImageDrawable(ContextCompat.getDrawable(context, iconRes))
            }
        }
    }

    private fun setSubtitle(text: ViewText?) {
        binding.textViewInfoSubtitle.apply {
            // A plain string is used as is, and a string resource is resolved through the view's
            // context; null or any other ViewText type sets the text to null without changing
            // visibility.
            this.text = when (text) {
                is ViewTextString -> text.text
                is ViewTextStringResource -> context.getString(text.textRes)
                else -> null
            }
        }
    }

    private fun setSubtitleComment(comment: String?) {
        binding.textViewInfoSubtitleComment.apply {

            // The comment is shown only when it is non-null and non-empty; for "" or null the view
            // becomes GONE and its previous text stays in place, hidden.
            val hasComment = if (comment.isNullOrEmpty()) false else {
                text = comment
                true
            }

            visibility = if (hasComment) View.VISIBLE else View.GONE
        }
    }

    private fun setTitle(text: ViewText) {
        binding.textViewInfoTitle.apply {
            // Unlike the subtitle, the title is required, and it is resolved through the imported
            // toString extension with the view's resources.
            this.text = text.toString(context.resources)
        }
    }

    fun setViewModel(viewModel: ViewModel) {
        setIcon(viewModel.iconRes, viewModel.isGooglePayItem)
        setTitle(viewModel.titleViewText)
        setSubtitle(viewModel.subtitle)
        setSubtitleComment(viewModel.comment)
    }


    @Parcelize
    data class ViewModel(
        val titleViewText: ViewText,
        val subtitle: ViewText?,
        @DrawableRes val iconRes: Int? = null,
        val comment: String? = null,
        val isGooglePayItem: Boolean = false
    ) : Parcelable
}
