/*
 * Pairs each launcher destination with the location held by the location result given at
 * construction, which may be null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.launcher

import app.location2.DomainLocation
import app.location2.LocationResultModel
import com.bribenor.domain.usecase.LauncherUseCase
import io.reactivex.rxjava3.functions.Function

internal class LauncherDataMapper(private val locationResult: LocationResultModel) :
    Function<LauncherUseCase.Destination, Pair<LauncherUseCase.Destination, DomainLocation?>> {

    override fun apply(result: LauncherUseCase.Destination): Pair<LauncherUseCase.Destination, DomainLocation?> {
        return result to locationResult.location
    }

}
