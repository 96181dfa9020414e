package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The screen a LanguageChangePresenter works for (DelegatesModule casts the activity,
 * FragmentDelegatesModule the fragment): the activity whose lifecycle it follows and, for a
 * fragment host, the fragment whose child fragment manager shows the language drawer.
 * Written from its users.
 */
interface ShopInfoView {
    val fragmentActivity: FragmentActivity?

    val attachedFragment: Fragment?
        get() = null
}
