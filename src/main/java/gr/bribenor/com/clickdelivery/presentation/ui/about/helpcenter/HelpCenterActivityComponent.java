package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter;

/**
 * The generated component is cast to this to inject HelpCenterActivity (ActivityComponent extends
 * it). Written in the style of StudentActivityInjector.
 */
public interface HelpCenterActivityComponent {
  void injectHelpCenterActivity(HelpCenterActivity activity);
}
