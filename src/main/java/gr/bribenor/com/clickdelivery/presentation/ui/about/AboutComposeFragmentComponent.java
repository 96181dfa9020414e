package gr.bribenor.com.clickdelivery.presentation.ui.about;

public interface AboutComposeFragmentComponent {
    /**
     * inject casts the generated component to this type (FragmentInjectingComponent extends it).
     */
    void injectAboutComposeFragment(AboutComposeFragment fragment);
}
