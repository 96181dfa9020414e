package ordersummary

import com.bribenor.domain.model.order.DomainUserOrderProduct

/**
 * Written from its caller, InitialReviewViewModel (missing from the tree): the order's products as
 * one line of text, quantity and name for each of the first [maxItems], joined with ", ".
 */
fun List<DomainUserOrderProduct>.toString(maxItems: Int): String =
    take(maxItems).joinToString(", ") { "${it.quantity}x ${it.name}" }
