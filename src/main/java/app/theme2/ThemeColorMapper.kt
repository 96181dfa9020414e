package app.theme2

import data.api.asset.ApiThemeColors
import theming.ThemingAsset

/**
 * Light entries come first in map order, then dark-only names. A null map adds nothing, so two
 * null maps give an empty list.
 */
fun ApiThemeColors.toDomainModel(): List<ThemingAsset> {
    val assets = mutableListOf<ThemingAsset>()
    lightMap?.forEach { (k, v) ->
        assets.add(ThemingAsset(name = k, lightUrl = v, nightUrl = v))
    }
    // A dark value replaces the dark value of the asset with the same name; unmatched names use it for both
    darkMap?.forEach { (k, v) ->
        val index = assets.indexOfFirst { it.name == k }
        if(index != -1) {
            val prev = assets[index]
            assets[index] = prev.copy(nightUrl = v)
        } else {
            assets.add(ThemingAsset(name = k, lightUrl = v, nightUrl = v))
        }
    }
    return assets.toList()
}
