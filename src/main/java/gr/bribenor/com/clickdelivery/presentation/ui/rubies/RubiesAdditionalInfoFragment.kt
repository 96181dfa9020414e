/*
 * A static rubies info screen whose only behaviour is the toolbar back button, which hands control
 * to the hosting activity's back handling. Its layout comes from RubiesAdditionalInfoBinding,
 * inflated without attaching to the container, and the button is wired once the view has been
 * created.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.rubies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.RubiesAdditionalInfoBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment2
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class RubiesAdditionalInfoFragment : BaseFragment2<RubiesAdditionalInfoBinding>() {

    private fun initToolbar() {
        binding?.apply {
            // The safe call means a layout without this button simply gets no click handler.
            toolbarBackBtn?.singleClick {
                activity?.onBackPressed()
            }
        }
    }

    override val screenType: String get() = ""

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = RubiesAdditionalInfoBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
    }

    companion object {
        fun newInstance() = RubiesAdditionalInfoFragment()
    }
}
