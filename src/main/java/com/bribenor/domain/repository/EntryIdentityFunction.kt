/*
 * Passes an Optional through unchanged, for places that need a mapping function.
 */
package com.bribenor.domain.repository

import app.domain.shop.Optional
import io.reactivex.rxjava3.functions.Function

object EntryIdentityFunction : Function<Optional, Optional> {

    override fun apply(it: Optional): Optional {
        return it
    }

}
