package orderinfo

/**
 * A screen showing an order's info card (AcceptedOrderFragment). Missing from the tree: written
 * from its one implementer; nothing calls a member through this type, so it declares none.
 */
interface OrderInfoView
