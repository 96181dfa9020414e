/*
 * Shows a URL in a web view under a toolbar whose title comes from the caller. newInstance stores
 * both strings in the fragment arguments, which Android keeps across fragment recreation, and
 * onViewCreated reads them back. The fragment then registers itself as the web view listener, so
 * back presses inside the page are sent to the host activity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SimpleWebViewBinding
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.BaseWebFragmentView
import java.lang.ref.WeakReference

class SimpleWebViewFragment: BaseWebFragmentView<SimpleWebViewBinding>(), BaseWebFragmentView.WebViewListener {

    companion object {

        const val ARG_WEB_URL = "arg_web_url"
        const val ARG_WEB_TITLE = "arg_web_title"

        fun newInstance(url: String?, title: String?): SimpleWebViewFragment {
            return SimpleWebViewFragment().apply {
                arguments = Bundle(1).apply {
                    putString(ARG_WEB_URL, url)
                    putString(ARG_WEB_TITLE, title)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val url = arguments?.getString(ARG_WEB_URL)
        // A missing title becomes an empty string, while a missing URL is passed to loadWebUrl as
        // null.
        val title = arguments?.getString(ARG_WEB_TITLE) ?: ""

        setupToolbar(title)
        loadWebUrl(url)
        setUpView(WeakReference(this), BaseWebFragmentView.WebViewType.NO_CLIENT_CALLBACKS)
    }

    override fun onWebViewBackPressed() {
        activity?.onBackPressed()
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): SimpleWebViewBinding {
        return SimpleWebViewBinding.inflate(inflater, container, false)
    }

    /**
     * Fixed name that identifies this screen type.
     */
    override val screenType: String get() {
        return "simple_web_view"
    }


}
