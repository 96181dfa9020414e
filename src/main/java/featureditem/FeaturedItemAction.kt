/*
 * Sealed base type, so a when over featured-item actions can be exhaustive.
 */
package featureditem

sealed class FeaturedItemAction
