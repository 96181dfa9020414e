package gr.bribenor.com.clickdelivery.presentation.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import app.binding.ActivityWebviewBinding
import gr.bribenor.com.clickdelivery.data.model.StaticPage
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import transition.TransitionType

/**
 * Hosts one WebViewFragment for the StaticPage passed in the "web_view_static_page_arg" extra
 * (terms, nutritional info, product description). Written from its callers (checkout, product
 * details, quick add), in the style of ComponentWebViewActivity.
 */
class WebViewActivity : BaseActivity<ActivityWebviewBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val page = intent.getParcelableExtra<StaticPage>(ARG_STATIC_PAGE)

        // Without a page the activity closes without showing anything.
        if (page != null) {
            openFragment(WebViewFragment.newInstance(page), shouldAddToBackstack = false)
        } else {
            finish()
        }
    }

    override val transitionType: TransitionType get() {
        return TransitionType.RIGHT_TO_LEFT
    }

    override fun inflate(inflater: LayoutInflater): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(inflater)
    }

    companion object {
        const val ARG_STATIC_PAGE = "web_view_static_page_arg"
    }
}
