package gr.bribenor.com.clickdelivery.presentation.ui.order.help

import app.badge.toBadgeType
import com.bribenor.domain.model.order.help.ZenleRoInfo
import mappers.toViewAsset

/**
 * Turns the order-help (ZenleRo) info into what the drawer draws: the cover asset and one row per
 * option, in the order the server sent them. A badge that maps to no known badge type is dropped.
 */
object OrderHelpMapper {

    fun toComposeData(info: ZenleRoInfo): ZenleRoViewModel.ZenleRoData =
        ZenleRoViewModel.ZenleRoData(
            coverAsset = info.asset?.toViewAsset(),
            options = info.options.map { it.toUiOption() }
        )

    private fun ZenleRoInfo.HelpOption.toUiOption(): ZenleRoViewModel.UiOption =
        ZenleRoViewModel.UiOption(
            title = title,
            description = description,
            icon = icon,
            titleFloating = titleFloating,
            isEnabled = isEnabled,
            badge = badge?.toBadgeType(),
            type = type
        )
}
