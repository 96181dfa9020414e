/*
 * Row view for one entry of the user account menu. It inflates its binding into itself, and
 * setDataModel fills the title, icon, notification badge and optional secondary line from a
 * DataModel, then wires a click that reports the entry's itemCategory. Each call to setDataModel
 * sets every part again, so a recycled view is fully reset for the new model. The secondary-line
 * helper both shows and hides that line and moves the main text's top margin to match.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible

import app.binding.UserAccountItemBinding

import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountMenuItem
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ListUserAccountItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Default uuid shared by every DataModel that doesn't pass its own.
         */
        const val USER_ACCOUNT = "user_account"
    }

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
     */
    private val binding = UserAccountItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stores resource ids rather than text, and these are resolved against the view's resources at
     * bind time. A null notifications or secondaryTextResource hides the badge or the secondary
     * line.
     */
    data class DataModel(
        override val uuid: String = USER_ACCOUNT,
        @StringRes val title: Int,
        @DrawableRes val icon: Int,
        val notifications: Int? = null,
        @StringRes val secondaryTextResource: Int? = null,
        val itemCategory: UserAccountMenuItem,
        @StringRes val secondaryTextContentDescription: Int? = null
    ) : ComponentDataModel(uuid, null, null)

    private fun setBadge(dataModel: DataModel) {
        // Visibility is set on both paths, so a recycled row that showed a badge hides it when the
        // new model has null notifications; a value of 0 still shows the badge.
        binding.notificationsBadge.isVisible = dataModel.notifications != null
        dataModel.notifications?.let { binding.notificationsBadge.setTotal(it) }
    }

    private fun setCallbacks(
        callbacks: ListUserAccountAdapter.UserAccountCallbacks?,
        itemCategory: UserAccountMenuItem
    ) {
        // The listener is replaced on every bind, so a recycled row reports its current
        // itemCategory; with null callbacks a tap does nothing.
        binding.root.singleClick {
            callbacks?.onUserAccountItemSelected(itemCategory)
        }
    }

    private fun setMainTextTopMargin(@DimenRes topMarginRes: Int) {
        (binding.itemMainText.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // If the main text's layout params aren't margin params, the margin is left unchanged.
            it.topMargin = binding.root.context.resources.getDimensionPixelSize(topMarginRes)
        }
    }

    private fun setSecondaryView(dataModel: DataModel) {
        dataModel.secondaryTextResource?.also {
            // With a secondary line the main text gets the small top spacing; without one it gets
            // the medium spacing.
            setMainTextTopMargin(ClickDeliveryDimens.generic_small_spacing)
            binding.itemSecondaryText.isVisible = true
            binding.itemSecondaryText.text = context.resources.getString(it)
            // A null description id clears any description left from an earlier bind.
            binding.itemSecondaryText.contentDescription =
                dataModel.secondaryTextContentDescription?.let { context.resources.getString(it) }
        } ?: kotlin.run {
            setMainTextTopMargin(ClickDeliveryDimens.generic_medium_spacing)
            binding.itemSecondaryText.isVisible = false
            binding.itemSecondaryText.contentDescription = null
        }
    }

    /**
     * Sets every field from scratch on each call. When callbacks is left at its null default,
     * tapping the row reports nothing.
     */
    fun setDataModel(
        dataModel: DataModel,
        callbacks: ListUserAccountAdapter.UserAccountCallbacks? = null
    ) {
        binding.itemMainText.text = binding.root.resources.getString(dataModel.title)
        binding.itemIcon.setImageDrawable(
            AppCompatResources.getDrawable(binding.root.context, dataModel.icon)
        )
        setBadge(dataModel)
        setSecondaryView(dataModel)
        setCallbacks(callbacks, dataModel.itemCategory)
    }
}
