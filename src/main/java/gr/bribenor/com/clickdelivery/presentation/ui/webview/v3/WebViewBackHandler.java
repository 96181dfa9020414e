/*
 * Single-method contract: implementers answer isWebViewBackConsumed with a boolean.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.webview.v3;

public interface WebViewBackHandler {
    boolean isWebViewBackConsumed();
}
