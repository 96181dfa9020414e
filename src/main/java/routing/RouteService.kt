package routing

/**
 * The routing backend's Retrofit service, created by NetworkServiceModule.provideRouteService.
 * Missing from the tree; nothing in the tree calls a member of it, so it declares none.
 */
interface RouteService
