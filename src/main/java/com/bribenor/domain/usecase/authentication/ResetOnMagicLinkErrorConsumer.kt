/*
 * Error callback for the magic-link login stream: on any error it resets login data, but only when
 * the caller asked for that.
 */
package com.bribenor.domain.usecase.authentication

import io.reactivex.rxjava3.functions.Consumer

internal class ResetOnMagicLinkErrorConsumer(
    private val resetDataOnError: Boolean,
    private val useCase: AuthenticationUseCaseImpl
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        if (resetDataOnError) {
            useCase.resetLoginData()
        }
    }
}
