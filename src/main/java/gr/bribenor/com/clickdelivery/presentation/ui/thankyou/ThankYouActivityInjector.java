/*
 * Contract that the activity's component implements so inject() can push dependencies into a
 * ThankYouActivity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou;

public interface ThankYouActivityInjector {
    void injectThankYouActivity(ThankYouActivity activity);
}
