/*
 * Converts recent-order API objects into domain models by recursing from order to shop to chain;
 * missing ids become 0 and missing nested objects stay null.
 */
package recentorder.mapper

import app.recentorder.ApiUserRecentOrder as RecentOrder
import app.recentorder.ApiUserRecentOrderShop as RecentOrderShop
import app.recentorder.ApiUserRecentOrderShopChain as RecentOrderShopChain
import com.bribenor.domain.model.order.recent.DomainUserRecentOrder
import com.bribenor.domain.model.order.recent.DomainUserRecentOrderShop
import com.bribenor.domain.model.order.recent.DomainUserRecentOrderShopChain
import com.bribenor.domain.model.order.status.OrderStatusMapper

/**
 * A null status skips OrderStatusMapper and gives a null domain status; created passes through
 * unchanged.
 */
fun RecentOrder.toDomainModel(): DomainUserRecentOrder {
    return DomainUserRecentOrder(
        orderId ?: 0,
        status?.let { OrderStatusMapper.toDomainModel(it) },
        shop?.toDomainModel(),
        created
    )
}

fun RecentOrderShop.toDomainModel(): DomainUserRecentOrderShop {
    return DomainUserRecentOrderShop(
        id ?: 0,
        name,
        chain?.toDomainModel()
    )
}

/**
 * Copies name and slug directly, with no defaults applied.
 */
fun RecentOrderShopChain.toDomainModel(): DomainUserRecentOrderShopChain {
    return DomainUserRecentOrderShopChain(
        name,
        slug
    )
}
