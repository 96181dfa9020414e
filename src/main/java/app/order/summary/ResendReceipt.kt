/*
 * Holds the markdown success message for resending a receipt.
 */
package app.order.summary

import app.markdown.MarkdownNode

data class ResendReceipt(val successMessage: MarkdownNode)
