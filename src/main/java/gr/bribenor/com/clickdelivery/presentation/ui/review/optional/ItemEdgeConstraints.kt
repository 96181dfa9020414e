package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Links three anchors to scope.parent and passes no spacing argument, unlike TitleConstraints.
 */
internal val ItemEdgeConstraints = { scope: ConstrainScope ->
    scope.top.linkTo(scope.parent.top)
    scope.end.linkTo(scope.parent.end)
    scope.bottom.linkTo(scope.parent.bottom)
}
