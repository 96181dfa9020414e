/*
 * Hosts a single ScaWebFragment and relays its outcome to the caller. onCreate passes the
 * EXTRA_SCA string and a toolbar flag to the fragment. When the fragment calls onScaWebViewResult,
 * the result type, optional ErrorData and event type are packed into the result intent and the
 * activity finishes. The result code is always RESULT_OK, so callers must read
 * RESULT_DATA_SCA_TYPE to learn the outcome.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import app.binding.PaymentBinding
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebFragment
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType
import transition.TransitionType

class ScaActivity : BaseActivity<PaymentBinding>(), ScaWebFragment.ScaWebFragmentListener {

    companion object {
        const val EXTRA_SCA = "extra_sca"
        const val EXTRA_TOOLBAR = "extra_toolbar"
        const val RESULT_DATA_SCA_TYPE = "result_data_sca_type"
        const val RESULT_DATA_SCA_DATA = "result_data_sca_data"
        const val RESULT_DATA_SCA_EVENT_TYPE = "result_data_sca_event_type"
    }

    private fun openScaWebFragment(sca: String?, showToolbar: Boolean) {
        openFragment(ScaWebFragment.newInstance(sca, showToolbar), shouldAddToBackstack = true, isReplacable = false)
    }

    override fun inflate(layoutInflater: LayoutInflater): PaymentBinding = PaymentBinding.inflate(layoutInflater)

    override val hasSensitiveContent: Boolean
        get() = true

    override val transitionType: TransitionType
        get() = TransitionType.RIGHT_TO_LEFT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On a night-mode recreation no second fragment is opened over the restored one.
        if (savedInstanceState != null && comingFromNightModeChange(savedInstanceState)) return

        // With no extras there is nothing to load, so the activity finishes at once.
        val args = intent.extras ?: kotlin.run {
                             this@ScaActivity.finish()
                return
        }

        // A missing EXTRA_SCA reaches the fragment as null; a missing toolbar flag shows the
        // toolbar.
        openScaWebFragment(args.getString(EXTRA_SCA), args.getBoolean(EXTRA_TOOLBAR, true))
    }

    override fun onScaWebViewResult(scaWebResultType: ScaWebResultType, data: ErrorData?, eventType: String?) {
        val intent = Intent()
        // The cast selects the Parcelable overload of putExtra for the result type.
        intent.putExtra(RESULT_DATA_SCA_TYPE, scaWebResultType as Parcelable?)
        intent.putExtra(RESULT_DATA_SCA_DATA, data)
        intent.putExtra(RESULT_DATA_SCA_EVENT_TYPE, eventType)
        this.setResult(Activity.RESULT_OK, intent)
        this.finish()
    }
}
