package app.api.model2

/**
 * Body of the attribution service's third-party-sharing call (AdjustThirdPartySharingApi): a
 * status on success or an error message; either may be absent. Written from its callers
 * (UserRepositoryImpl's AdjustSharingResponseMapper).
 */
data class AdjustSharingResponse(
    val status: String? = null,
    val error: String? = null
)
