/*
 * Seeds a fixed test User into UserManager and saves empty strings under the email and password
 * keys; setup does both, user first.
 */
package app.testing

import app.storage.KeyValueStorage
import user.User
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager

// Sets up a test user and stores empty credentials for it.
class TestUserSeeder(private val storage: KeyValueStorage, private val userManager: UserManager) {

    private fun getTestUser(): User {
        // The arguments are positional, so their order must follow User's constructor.
        return User(
            "",
            6494648,
            "Android",
            "Test",
            "",
            "",
            "",
            true,
            ArrayList(),
            false,
            User.SecurityLevel.LOW
        )
    }

    private fun setTestUser() {
        val testUser = getTestUser()
        userManager.setUser(testUser)
    }

    private fun storeTestUserCredentials() {
        storage.saveData("pref_key_user_email", "")
        storage.saveData("pref_key_user_password", "")
    }

    /**
     * Both steps run on every call, and nothing checks whether a user already exists.
     */
    fun setup() {
        setTestUser()
        storeTestUserCredentials()
    }
}
