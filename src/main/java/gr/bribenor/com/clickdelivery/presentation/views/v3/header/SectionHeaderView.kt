/*
 * A constraint-layout header that inflates the section header layout into itself and shows only
 * the title of a SectionHeaderDataModel, as translatable text. The model also carries an action
 * title, a tabs flag, insets and style, which this view never reads. The model's
 * copyWithoutBottomPadding derives a variant for callers whose insets always have a defined value
 * in every slot, with inset_none in the second slot.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ListItemSectionHeaderBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText

class SectionHeaderView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

  // Passing true attaches the inflated layout to this view, so the header needs no other add call.
  private val binding = ListItemSectionHeaderBinding.inflate(LayoutInflater.from(context), this, true)

  private fun setTitle(title: String) {
      val sectionTextView = binding.sectionTextViewTitle
      sectionTextView.setTranslatableText(title)
  }

  // Only the title is applied, so calling this again with a new model simply replaces the shown
  // text.
  fun setDataModel(dataModel: SectionHeaderDataModel) {
      setTitle(dataModel.title)
  }

  data class SectionHeaderDataModel(
      override val uuid: String,
      override var parent: String?,
      override val tooltip: ViewTooltip?,
      override var insets: ViewInsets?,
      override var style: ViewStyle?,
      val title: String,
      val actionTitle: String? = null,
      val hasTabs: Boolean = false
  ) : ComponentDataModel(uuid, parent, tooltip) {

      /**
       * Each slot keeps the current insets value and falls back when insets or that value is null;
       * with insets null the result is inset_none, inset_none, inset_medium, inset_medium. Every
       * other field is copied unchanged.
       */
      fun copyWithoutBottomPadding(): SectionHeaderDataModel {
          return copy(
              insets = ViewInsets(
                  insets?.topRes ?: ClickDeliveryDimens.inset_none,
                  ClickDeliveryDimens.inset_none,
                  insets?.leftRes ?: ClickDeliveryDimens.inset_medium,
                  insets?.rightRes ?: ClickDeliveryDimens.inset_medium
              )
          )
      }

      // The string form is labelled "DataModel".
      override fun toString(): String =
          "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, insets=$insets, style=$style, " +
              "title=$title, actionTitle=$actionTitle, hasTabs=$hasTabs)"
  }
}
