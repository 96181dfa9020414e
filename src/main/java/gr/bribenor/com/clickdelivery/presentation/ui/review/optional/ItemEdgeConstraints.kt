package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import k3.e_2

/**
 * Links three anchors to scope.e() and passes no spacing argument, unlike TitleConstraints.
 */
internal val ItemEdgeConstraints = { scope: e_2 ->
    scope.g().a(scope.e().f())
    scope.d().a(scope.e().d())
    scope.b().a(scope.e().c())
}
