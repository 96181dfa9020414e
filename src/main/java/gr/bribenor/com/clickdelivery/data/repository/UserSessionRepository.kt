/*
 * Keeps the signed-in user in step across UserManager, the user attribute setter and the Facebook
 * login session. Setting a user first passes its id as a string, or an empty string when the user
 * or its id is null, to PerseusApp.o. Logout closes the Facebook session, clears the user, and
 * posts a NoDataTrackingEvent only when appboyEnabled is true.
 */
package gr.bribenor.com.clickdelivery.data.repository

import userattributes.UserAttributeSetter
import com.taltedex.perseus.PerseusApp
import com.facebook.login.LoginManager
import com.bribenor.domain.repository.UserManagerRepository
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.tracker.NoDataTrackingEvent
import org.greenrobot.eventbus.EventBus
import user.User
import dagger.Lazy

class UserSessionRepository(
    private val userManager: UserManager,
    private val loginManager: Lazy<LoginManager>,
    private val eventBus: EventBus,
    private val appboyEnabled: Boolean,
    private val userAttributeSetter: UserAttributeSetter
) : UserManagerRepository {

    override fun getUser(): User? = userManager.getUser()

    override fun setUser(user: User?) {
        PerseusApp.o(user?.id?.toString().orEmpty())
        userManager.setUser(user)
        userAttributeSetter.setUser(user)
    }

    override fun logOutUser() {
        // The LoginManager is resolved lazily, so it is only obtained when a logout happens.
        loginManager.get().logOut()
        userManager.logOutUser()
        if (appboyEnabled) {
            eventBus.post(NoDataTrackingEvent())
        }
    }

    override fun isLoggedIn(): Boolean = userManager.isLoggedIn()

    /**
     * A null user counts as unverified, as does a null verified flag.
     */
    override fun isVerified(): Boolean = userManager.getUser()?.verified == true
}
