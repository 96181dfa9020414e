/*
 * Maps a reorder shortcut shop DTO to its domain form, using 0 as the id when the DTO has none.
 */
package app.mapping4

import app.order.ApiReorderShortcutShop as ReorderShortcutShopDto
import com.bribenor.domain.model.order.DomainReorderShortcutShop

fun ReorderShortcutShopDto.toDomainModel(): DomainReorderShortcutShop =
    DomainReorderShortcutShop(
        id = id ?: 0L,
        name = name,
        logo = logo
    )
