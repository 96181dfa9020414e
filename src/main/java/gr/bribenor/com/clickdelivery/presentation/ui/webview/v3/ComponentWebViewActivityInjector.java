/*
 * Contract the web-view activity's component implements so inject() can populate it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.webview.v3;

public interface ComponentWebViewActivityInjector {
    void injectComponentWebViewActivity(ComponentWebViewActivity componentWebViewActivity);
}
