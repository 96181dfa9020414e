package gr.bribenor.com.clickdelivery.presentation.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SimpleWebViewBinding
import gr.bribenor.com.clickdelivery.data.model.StaticPage
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.BaseWebFragmentView
import java.lang.ref.WeakReference

/**
 * Shows one static page (terms, privacy policy, ...) in a web view: the page's title in the
 * toolbar and its url in the view. Opened by the account, auth, cookie settings and student
 * screens. Written from its callers, in the style of SimpleWebViewFragment.
 */
class WebViewFragment : BaseWebFragmentView<SimpleWebViewBinding>(), BaseWebFragmentView.WebViewListener {

    companion object {

        private const val ARG_STATIC_PAGE = "arg_static_page"

        fun newInstance(page: StaticPage): WebViewFragment {
            return WebViewFragment().apply {
                arguments = Bundle(1).apply {
                    putParcelable(ARG_STATIC_PAGE, page)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val page = arguments?.getParcelable<StaticPage>(ARG_STATIC_PAGE)

        setupToolbar(page?.title)
        loadWebUrl(page?.url)
        setUpView(WeakReference(this), BaseWebFragmentView.WebViewType.NO_CLIENT_CALLBACKS)
    }

    /**
     * Web view back presses go to the host activity; nothing happens once the fragment is
     * detached.
     */
    override fun onWebViewBackPressed() {
        activity?.onBackPressed()
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): SimpleWebViewBinding {
        return SimpleWebViewBinding.inflate(inflater, container, false)
    }

    override val screenType: String get() {
        return "static_web_view"
    }
}
