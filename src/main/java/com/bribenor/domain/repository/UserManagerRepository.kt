package com.bribenor.domain.repository

import user.User

/**
 * Written from its implementation, UserSessionRepository: the members it overrides.
 */
interface UserManagerRepository {
    fun getUser(): User?

    fun setUser(user: User?)

    fun logOutUser()

    fun isLoggedIn(): Boolean

    fun isVerified(): Boolean
}

