/*
 * Shows a SnackView inside an ancestor container and positions it vertically once layout data is
 * available. The activity and tagged-parent entry points only locate a ViewGroup and hand off to
 * ViewGroup.showSnackBar. That function adds and styles the view, then places it above a visible
 * anchor or at the bottom of the container. If a view has not been laid out yet, placement is
 * deferred to one-shot layout-change listeners. On dismissal the snack removes itself from the
 * container before onDismiss runs, and callers receive only a weak reference.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.graphics.Rect
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.component.UiState
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.views.snackbar.SnackView
import java.lang.ref.WeakReference
import kotlin.math.max

/**
 * The search starts at the direct parent, so the receiver itself is never matched. It returns null
 * when the view has no ViewGroup parent or no ancestor carries the tag_root_view tag.
 */
fun View.getParentViewForSnackViewPresentation(): ViewGroup? {
    if (this.parent is ViewGroup) {
        return (this.parent as ViewGroup).getParentView(ViewIds.tag_root_view)
    } else {
        return null
    }

}

/**
 * This skips the receiver and continues with the ViewGroup overload on its parent, so the parent
 * is the first view checked.
 */
private fun View.getParentView(tagId: Int): ViewGroup? {
    if (this.parent is ViewGroup) {
        val viewGroup = this.parent as ViewGroup
        return viewGroup.getParentView(tagId)
    } else {
        return null
    }
}

/**
 * Returns the receiver itself if it has a non-null tag under tagId; otherwise it recurses upward,
 * yielding null at the top of the hierarchy.
 */
private fun ViewGroup.getParentView(tagId: Int): ViewGroup? {
    return if (this.getTag(tagId) != null) {
        this
    } else if (this.parent is ViewGroup) {
        val viewGroup = this.parent as ViewGroup
        viewGroup.getParentView(tagId)
    } else {
        null
    }
}

/**
 * amIVisible is the id of an anchor view looked up in this activity. If nothing is found, the
 * anchor is null and the snack is placed at the bottom of the root.
 */
fun BaseActivity<*>.showSnackBar(
        snackText: String,
        snackType: UiState = UiState.Outcome.SuccessOutcome,
        amIVisible: Int = -1,
		rootViewId: Int = android.R.id.content,
        snackTextTypeColor: Int? = null,
        snackBackgroundColor: Int? = null,
        snackVisibilityDuration: Int = 3000,
        snackYOffsetPixels: Int = 0,
        snackExtendBottomNavigation: Boolean = true,
        action: String? = null,
        onDismiss: () -> Unit = {},
        onClick: (action: String) -> Unit = {}): WeakReference<SnackView>? {

    val snackAnchorView = findViewById<View>(amIVisible)
	// If rootViewId does not resolve to a ViewGroup, nothing is shown and null is returned.
	val rootView = this.findViewById<View>(rootViewId) as? ViewGroup
	return if (rootView != null) {
		rootView.showSnackBar(
				snackText = snackText,
				snackType = snackType,
				snackAnchorView = snackAnchorView,
				snackTextTypeColor = snackTextTypeColor,
				snackBackgroundColor = snackBackgroundColor,
				snackVisibilityDuration = snackVisibilityDuration,
				pixelYOffset = snackYOffsetPixels,
				withHaptic = snackExtendBottomNavigation,
				action = action,
				onClick = onClick,
				onDismiss = onDismiss
		)
	} else {
		null
	}
}

/**
 * No action is forwarded, so no click handler is ever attached; haptic feedback keeps its default
 * of true.
 */
fun View.showSnackBarInTaggedParent(
        rootViewTag: Int = ViewIds.tag_root_view,
        snackText: String, snackType: UiState = UiState.Outcome.SuccessOutcome,
        snackAnchorView: View? = null,
        snackTextTypeColor: Int? = null,
        snackBackgroundColor: Int? = null,
        snackVisibilityDuration: Int = 3000,
        snackYOffsetPixels: Int = 0,
        onDismiss: () -> Unit = {}): WeakReference<SnackView>? {

    val rootView = getParentView(rootViewTag)
    if (rootView != null) {
        return rootView.showSnackBar(snackText, snackType, snackAnchorView, snackTextTypeColor,
                snackBackgroundColor, snackVisibilityDuration, snackYOffsetPixels, onDismiss = onDismiss)
    }

    return null
}

/**
 * Returns null only when the container has no context. Otherwise the snack is added at once and
 * the reference is returned, possibly before positioning and showing happen in a later layout
 * pass.
 */
fun ViewGroup.showSnackBar(
        snackText: String? = null,
        snackType: UiState = UiState.Outcome.SuccessOutcome,
        snackAnchorView: View? = null,
        snackTextTypeColor: Int? = null,
        snackBackgroundColor: Int? = null,
        snackVisibilityDuration: Int = 3000,
        pixelYOffset: Int = 0,
        withHaptic: Boolean = true,
        action: String? = null,
        onClick: (action: String) -> Unit = {},
        onDismiss: () -> Unit = {}): WeakReference<SnackView>? {
    val context = this.context
	return if (context != null) {
		val snackView = SnackView(context)
		// The snack is added at full width and wrapped height, then brought to the front so it
		// draws over the existing children.
		addView(snackView, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
		snackView.bringToFront()
		// Null text and colours leave the SnackView's own values in place, while type and duration
		// are always applied.
		if (snackText != null) {
			snackView.setSnackText(snackText)
		}
        snackView.setSnackType(snackType)
		if (snackTextTypeColor != null) {
			snackView.setSnackTextColor(snackTextTypeColor)
		}
		if (snackBackgroundColor != null) {
			snackView.setSnackBackgroundColor(snackBackgroundColor)
		}
		snackView.setSnackVisibilityDuration(snackVisibilityDuration)
		if (snackAnchorView != null) {
			// An anchor that is not VISIBLE is ignored, and the snack is placed as if no anchor
			// were given.
			val amIVisible = snackAnchorView.visibility
			if (amIVisible == VISIBLE) {
				snackAnchorView.requestLayout()
				// Placement runs immediately only for an anchor that is laid out and has no
				// pending layout; otherwise it waits for the anchor's next layout change.
				if (snackAnchorView.isLaidOut && !snackAnchorView.isLayoutRequested) {
					// bottomY stays 0 for a direct child, so the overflow term in the formula
					// below drops out.
					var topY = snackAnchorView.y
					var bottomY = 0
					// Check if snackAnchorView is not in rootView - In that case the y of the snackAnchorView doesn't reflect its
					// actual position in screen
					if (indexOfChild(snackAnchorView) < 0) {
						val visibleRect = Rect()
						snackAnchorView.getGlobalVisibleRect(visibleRect)
						topY = visibleRect.top.toFloat()
						bottomY = visibleRect.bottom
					}
					snackView.requestLayout()
					if (snackView.isLaidOut && !snackView.isLayoutRequested) {
						// The snack's bottom edge meets the anchor's top, raised further by how
						// far the anchor's bottom passes this container's height, and by
						// pixelYOffset. For example, top 1500, snack height 120, bottom 1700,
						// container height 1600 and offset 10 give 1500 - 120 - 100 - 10 = 1270.
						snackView.y = topY - snackView.measuredHeight - max(bottomY - height, 0) - pixelYOffset
						// The click handler is attached only when an action exists, and it passes
						// that action string back to onClick.
						if (action != null) {
							snackView.singleClick { onClick.invoke(action) }
						}
						snackView.show(withHaptic) {
							removeView(snackView)
							onDismiss.invoke()
						}
					} else {
						// measuredHeight is not yet reliable here, so placement waits for the
						// snack's own layout. The listener removes itself first so it fires only
						// once.
						snackView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
							override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
								view.removeOnLayoutChangeListener(this)
								snackView.y = topY - snackView.measuredHeight - max(bottomY - this@showSnackBar.height, 0) - pixelYOffset
								if (action != null) {
									snackView.singleClick { onClick.invoke(action) }
								}
								snackView.show(withHaptic) {
									this@showSnackBar.removeView(snackView)
									onDismiss.invoke()
								}
							}
						})
					}
				} else {
					// Once the anchor lays out, the same top and bottom calculation runs from its
					// new position. It may then wait on the snack's layout too, chaining up to two
					// one-shot listeners.
					snackAnchorView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
						override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
							view.removeOnLayoutChangeListener(this)
							var topY = view.y
							var bottomY = 0
							// Check if snackAnchorView is not in rootView - In that case the y of the snackAnchorView doesn't reflect its
							// actual position in screen
							if (this@showSnackBar.indexOfChild(view) < 0) {
								val visibleRect = Rect()
								view.getGlobalVisibleRect(visibleRect)
								topY = visibleRect.top.toFloat()
								bottomY = visibleRect.bottom
							}
							snackView.requestLayout()
							if (snackView.isLaidOut && !snackView.isLayoutRequested) {
								snackView.y = topY - snackView.measuredHeight - max(bottomY - this@showSnackBar.height, 0) - pixelYOffset
								if (action != null) {
									snackView.singleClick { onClick.invoke(action) }
								}
								snackView.show(withHaptic) {
									this@showSnackBar.removeView(snackView)
									onDismiss.invoke()
								}
							} else {
								snackView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
									override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
										view.removeOnLayoutChangeListener(this)
										snackView.y = topY - snackView.measuredHeight - max(bottomY - this@showSnackBar.height, 0) - pixelYOffset
										if (action != null) {
											snackView.singleClick { onClick.invoke(action) }
										}
										snackView.show(withHaptic) {
											this@showSnackBar.removeView(snackView)
											onDismiss.invoke()
										}
									}
								})
							}
						}
					})
				}
			} else {
				// With an invisible anchor, y comes from the bottom of this container's global
				// visible rectangle. For example, a bottom of 1920, snack height 150 and offset 0
				// give 1770.
				snackView.requestLayout()
				if (snackView.isLaidOut && !snackView.isLayoutRequested) {
					val visibleRect = Rect()
					getGlobalVisibleRect(visibleRect)
					snackView.y = visibleRect.bottom.toFloat() - snackView.measuredHeight - pixelYOffset
					if (action != null) {
						snackView.singleClick { onClick.invoke(action) }
					}
					snackView.show(withHaptic) {
						removeView(snackView)
						onDismiss.invoke()
					}
				} else {
					// This defers the same bottom placement until the snack's first layout, so
					// measuredHeight is known.
					snackView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
						override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
							view.removeOnLayoutChangeListener(this)
							val visibleRect = Rect()
							this@showSnackBar.getGlobalVisibleRect(visibleRect)
							snackView.y = visibleRect.bottom.toFloat() - snackView.measuredHeight - pixelYOffset
							if (action != null) {
								snackView.singleClick { onClick.invoke(action) }
							}
							snackView.show(withHaptic) {
								this@showSnackBar.removeView(snackView)
								onDismiss.invoke()
							}
						}
					})
				}
			}
		} else {
			// With no anchor at all, the same bottom placement is used as for an invisible anchor.
			snackView.requestLayout()
			if (snackView.isLaidOut && !snackView.isLayoutRequested) {
				val visibleRect = Rect()
				getGlobalVisibleRect(visibleRect)
				snackView.y = visibleRect.bottom.toFloat() - snackView.measuredHeight - pixelYOffset
				if (action != null) {
					snackView.singleClick { onClick.invoke(action) }
				}
				snackView.show(withHaptic) {
					removeView(snackView)
					onDismiss.invoke()
				}
			} else {
				snackView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
					override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
						view.removeOnLayoutChangeListener(this)
						val visibleRect = Rect()
						this@showSnackBar.getGlobalVisibleRect(visibleRect)
						snackView.y = visibleRect.bottom.toFloat() - snackView.measuredHeight - pixelYOffset
						if (action != null) {
							snackView.singleClick { onClick.invoke(action) }
						}
						snackView.show(withHaptic) {
							this@showSnackBar.removeView(snackView)
							onDismiss.invoke()
						}
					}
				})
			}
		}
        // A weak reference does not keep the snack alive once the container has removed it.
        WeakReference(snackView)
    } else {
        null
    }
}
