package app.network.rating

/**
 * One answer of a rating form (like or Likert-scale entry) as sent to and read from the API.
 * Written from its implementers, which override id and title (and
 * subtitle where they carry one).
 */
interface RatingItem {
    val id: String?
    val title: String?
    val subtitle: String?
        get() = null
}
