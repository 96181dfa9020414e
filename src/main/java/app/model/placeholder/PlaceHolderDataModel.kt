/*
 * Placeholder component model with uuid defaulting to "PLACEHOLDER".
 */
package app.model.placeholder

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

data class PlaceHolderDataModel(override val uuid: String = "PLACEHOLDER") : ComponentDataModel(uuid, null, null)
