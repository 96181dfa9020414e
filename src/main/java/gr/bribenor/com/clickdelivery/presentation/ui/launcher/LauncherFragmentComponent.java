/*
 * Declares the injection entry point that Hilt_LauncherFragment casts its generated component to.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.launcher;

public interface LauncherFragmentComponent {

    void injectLauncherFragment(LauncherFragment launcherFragment);

}
