/*
 * Header component model with uuid defaulting to "HEADER".
 */
package app.model.placeholder

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

data class HeaderDataModel(override val uuid: String = "HEADER") : ComponentDataModel(uuid, null, null)
