/*
 * Returns the given Optional itself, unchanged, as an RxJava mapping function.
 */
package com.bribenor.domain.repository

import app.domain.shop.Optional
import io.reactivex.rxjava3.functions.Function

object ValueIdentityFunction : Function<Optional, Optional> {

    override fun apply(it: Optional): Optional {
        return it
    }

}
