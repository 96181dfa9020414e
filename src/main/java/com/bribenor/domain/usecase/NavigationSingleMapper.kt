/*
 * Maps any ApiError emitted by the launcher request to one fixed Destination, so success and
 * failure lead to the same screen.
 */
package com.bribenor.domain.usecase

import app.domain.result.ApiError
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class NavigationSingleMapper(private val navigation: LauncherUseCase.Destination) : Function<ApiError, SingleSource<out LauncherUseCase.Destination>> {

    override fun apply(it: ApiError): SingleSource<out LauncherUseCase.Destination> = Single.just(navigation)
}
