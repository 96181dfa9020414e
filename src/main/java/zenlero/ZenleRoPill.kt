/*
 * Holds a pill style and an optional floating title together with ZenleRoInfo.
 */
package zenlero

import app.component.DomainPillStyle
import com.bribenor.domain.model.order.help.ZenleRoInfo

data class ZenleRoPill(
    val pillStyle: DomainPillStyle,
    val titleFloating: String?,
    val zenleRoInfo: ZenleRoInfo,
)
