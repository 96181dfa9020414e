/*
 * Flattens each MultiDataModel's dataModel list into one list and keeps their order. For example,
 * [[x, y], [z]] becomes [x, y, z], and an empty input gives an empty output.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import gr.bribenor.com.clickdelivery.data.model.MultiDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import io.reactivex.rxjava3.functions.Function

internal object ComponentDataModelMapper :
    Function<List<MultiDataModel>, List<ComponentDataModel>> {

    override fun apply(multiDataModelList: List<MultiDataModel>): List<ComponentDataModel> {
        return multiDataModelList.map { multiDataModel -> multiDataModel.dataModel }.flatten()
    }
}
