/*
 * Hosts one ComponentWebViewFragment, built from WebPageParameters carried in the launch Intent.
 * Callers build that Intent with newIntent, which stores the parameters under a private key.
 * onCreate reads them back under the same key, fills in defaults for missing flags and opens the
 * fragment; if the parameters or their URL are missing it finishes at once.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.webview.v3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.bribenor.domain.model.component.command.WebPageParameters
import app.binding.ActivityWebviewBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import interactor.Interactor
import transition.TransitionType

class ComponentWebViewActivity: Hilt_ComponentWebViewActivity<ActivityWebviewBinding, MvpView, Interactor, ComponentWebViewPresenter>(), MvpView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val parameters = intent.getParcelableExtra<WebPageParameters>(KEY_WEB_PARAMETERS)
        val url = parameters?.url

        // A page can only be shown when both the parameters and their URL are present; otherwise
        // the activity closes without showing anything.
        if (parameters != null && url != null) {
            val title = parameters.title.orEmpty()
            // A null flag falls back to a default: the navigation bar is shown unless it is
            // explicitly false, while script injection and full screen stay off unless they are
            // explicitly true.
            val showNavigationBar = parameters.showNavigationBar ?: true
            val injectContentScript = parameters.injectContentScript ?: false
            val isViewFullScreen = parameters.isViewFullScreen ?: false

            // showNavigationBar becomes the fragment's showToolbar and injectContentScript becomes
            // injectSessionData; the fragment appears with no animation because the activity has
            // its own transition.
            openFragment(
                ComponentWebViewFragment.newInstance(
                    title = title,
                    url = url,
                    showToolbar = showNavigationBar,
                    injectSessionData = injectContentScript,
                    isViewFullScreen = isViewFullScreen,
                ),
                shouldAddToBackstack = true,
                shouldResetBackstack = false,
                transitionType = TransitionType.NONE
            )
        } else {
            finish()
        }
    }

    /**
     * The activity itself enters right to left, while the fragment inside it uses
     * TransitionType.NONE.
     */
    override val transitionType: TransitionType get() {
        return TransitionType.RIGHT_TO_LEFT
    }

    override fun inflate(layoutInflater: LayoutInflater): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(layoutInflater)
    }

    companion object {
        private const val KEY_WEB_PARAMETERS = "key_web_parameters"

        /**
         * The extra key must match the one onCreate reads, so this is the way to launch the
         * activity.
         */
        fun newIntent(packageContext: Context, parameters: WebPageParameters): Intent {
            val intent = Intent(packageContext, ComponentWebViewActivity::class.java)
            intent.putExtra(KEY_WEB_PARAMETERS, parameters)
            return intent
        }
    }
}
