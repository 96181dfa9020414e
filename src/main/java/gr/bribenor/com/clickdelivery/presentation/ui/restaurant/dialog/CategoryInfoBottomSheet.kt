/*
 * Bottom sheet that shows a category title and an HTML-rendered description, with an OK button
 * that dismisses it. The caller sets the text through newInstance, and onViewCreated then copies
 * it into the views. When the sheet is dragged to full screen, the title moves to the toolbar.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.binding.InfoDialogBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.utils.fromHtml
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class CategoryInfoBottomSheet : BaseBottomSheet<InfoDialogBinding>(),
																			 BaseBottomSheet.OnBottomSheetResizeListener {

		var title: String = ""
		var description: String = ""

		private fun setInfoDescription(description: String) {
				  binding?.infoDescription?.text = description.fromHtml()
		}

		private fun setInfoTitle(title: String) {
				  binding?.infoTitle?.text = title
		}

		/**
		 * Returns the same instance rather than a new one. It must be called before the view is
		 * created, because the text is only read in onViewCreated.
		 */
		fun newInstance(title: String, description: String): CategoryInfoBottomSheet {
				  this.title = title
				  this.description = description
				  return this
		}

		override fun inflate(inflater: LayoutInflater) = InfoDialogBinding.inflate(inflater)

		override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
				  super.onViewCreated(view, savedInstanceState)
				  binding?.okBtn?.setOnClickListener {
						dismiss()
						}
				  setInfoDescription(description)
				  setInfoTitle(title)
				  setBottomSheetResizeListener(this)
		}

		/**
		 * At half height the layout keeps its in-sheet title.
		 */
		override fun onHalfScreen() {
				  /* no-op */
						}

		/**
		 * The in-sheet title is hidden so the text does not appear twice.
		 */
		override fun onFullScreen() {
				  setToolbarTitle(title)
				  binding?.infoTitle?.visible(false)
		}
}
