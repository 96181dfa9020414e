package com.bribenor.domain.repository

/**
 * Written from its implementation, CartRepository: the members it overrides.
 */
interface CartManagerRepository {
    fun clearSelectedAddress()

    fun reset(isFreshStart: Boolean)

    fun resetStoredAttributes()
}

