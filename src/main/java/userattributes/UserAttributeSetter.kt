package userattributes

import user.User

/**
 * Hands the signed-in user (null when signed out) to a reporting client, such as the crash
 * reporter's user (monitoring.SentryUserSetter). Missing from the tree; written from that
 * implementation and its caller UserSessionRepository.setUser.
 */
interface UserAttributeSetter {

    fun setUser(user: User?)
}
