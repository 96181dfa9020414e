/*
 * Renders a hero banner from a DataModel: it themes the text colours, fills or hides the title,
 * subtitle and info lines, sets the background asset or a plain theme colour, and wires banner
 * taps and the close button to the given ComponentCallbacks. Every setup step runs from
 * setDataModel, and the font theme is applied before the texts are set. The inflated binding is
 * the state that each step writes to.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import app.binding.ViewHeroBannerBinding

import app.component.HeroBannerComponent

import app.navigation.Action2

import app.navigation.TriggerCommand

import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor

import com.bribenor.domain.model.asset.DomainAsset

import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.setTintColor

class HeroBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated once, with this view as the parent it is attached to, so each later setDataModel
     * call rewrites the same child views.
     */
    private val binding: ViewHeroBannerBinding = ViewHeroBannerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Written by each setupClickListeners call and nowhere read in this class.
     */
    private var callbacks: ComponentCallbacks? = null

    /**
     * Can be called again on a reused view: every step overwrites text, visibility, colours and
     * listeners rather than adding to them.
     */
    fun setDataModel(
        dataModel: DataModel,
        callbacks: ComponentCallbacks?
    ) {
        setupFontTheme(dataModel.fontTheme)
        setupTitle(dataModel.title)
        setupSubtitle(dataModel.subtitle)
        setupInfoView(dataModel.info)
        setupBackgroundAsset(dataModel.background)
        setupClickListeners(dataModel.uuid, callbacks)
        // Pushes the close button below the status bar, since the banner can sit under it at the
        // top of the screen.
        binding.heroBannerCloseButton.setMarginTop(getStatusBarHeight())
    }

    /**
     * Title, subtitle and info get the theme colour resolved from the attribute, while the close
     * button receives the attribute id itself.
     */
    private fun applyFontTheme(@AttrRes color: Int) {
        binding.heroBannerTitle.setTextColor(context.getThemeColor(color))
        binding.heroBannerSubtitle.setTextColor(context.getThemeColor(color))
        binding.heroBannerInfo.setTextColor(context.getThemeColor(color))
        binding.heroBannerCloseButton.setTintColor(color)
    }

    /**
     * With no asset, the asset view gets a ColorDrawable of the main background theme colour
     * instead of an image.
     */
    private fun setupBackgroundAsset(asset: DomainAsset?) {
        if (asset == null) {
            binding.heroBannerBackgroundAsset.background = ColorDrawable(context.getThemeColor(AttrIds.colorMainBackground))
            return
        }

        binding.heroBannerBackgroundAsset.setupView(asset.toAssetView())
    }

    private fun setupClickListeners(screen: String?, callbacks: ComponentCallbacks?) {
        this.callbacks = callbacks
        setupOnClickListener(screen, callbacks)
        setupOnDismissListener(callbacks)
    }

    /**
     * LIGHT maps to always-white and DARK to always-dark-grey text, while null or any other value
     * falls back to the primary text colour.
     */
    private fun setupFontTheme(fontTheme: HeroBannerComponent.FontTheme?) {
        when (fontTheme) {
            HeroBannerComponent.FontTheme.LIGHT -> applyFontTheme(AttrIds.colorAlwaysWhite)
            HeroBannerComponent.FontTheme.DARK -> applyFontTheme(AttrIds.colorAlwaysGreyDark)
            else -> applyFontTheme(AttrIds.colorTextPrimary)
        }
    }

    /**
     * Blank counts as absent, so "  " hides the line just as null does. Text is only assigned when
     * the line is shown.
     */
    private fun setupInfoView(info: String?) {
        binding.heroBannerInfo.apply {
            isVisible = if (info.isNullOrBlank().not()) {
                text = info
                true
            } else {
                false
            }
        }
    }

    /**
     * The screen argument is the data model uuid, so a tap anywhere on the banner reports that
     * uuid through onClick.
     */
    private fun setupOnClickListener(screen: String?, callbacks: ComponentCallbacks?) {
        binding.root.singleClick {
            callbacks?.onClick(screen)
        }
    }

    /**
     * Dismissal is not handled here. It sends a TriggerCommand carrying
     * Action2.HeroBannerDismissed with both other arguments null, and does nothing if callbacks is
     * null.
     */
    private fun setupOnDismissListener(callbacks: ComponentCallbacks?) {
        binding.heroBannerCloseButton.singleClick {
            callbacks?.executeCommand(
                TriggerCommand(
                    null,
                    null,
                    Action2.HeroBannerDismissed,
                )
            )
        }
    }

    /**
     * Same rule as the info line: a null or blank subtitle hides the view.
     */
    private fun setupSubtitle(subtitle: String?) {
        binding.heroBannerSubtitle.apply {
            isVisible = if (subtitle.isNullOrBlank().not()) {
                text = subtitle
                true
            } else {
                false
            }
        }
    }

    /**
     * Same rule as the info line: a null or blank title hides the view.
     */
    private fun setupTitle(title: String?) {
        binding.heroBannerTitle.apply {
            isVisible = if (title.isNullOrBlank().not()) {
                text = title
                true
            } else {
                false
            }
        }
    }

    /**
     * Only uuid, parent and tooltip go to the ComponentDataModel constructor. Insets and style are
     * overrides kept on this class, and setDataModel does not read them.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String?,
        val subtitle: String?,
        val info: String?,
        val fontTheme: HeroBannerComponent.FontTheme?,
        val background: DomainAsset?
    ) : ComponentDataModel(
        uuid,
        parent,
        tooltip
    )
}
