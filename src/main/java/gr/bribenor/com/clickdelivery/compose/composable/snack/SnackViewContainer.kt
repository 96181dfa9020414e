/*
 * Shows a SnackView from Compose by hosting a remembered FrameLayout through AndroidView inside a
 * full-size Box. Each new snackText launches an effect that builds a SnackView and sets its text,
 * its type and a 3000 visibility duration. The effect then shows the view, adds it to that layout
 * and raises it above the layout's other children.
 */
package gr.bribenor.com.clickdelivery.compose.composable.snack

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.component.UiState
import gr.bribenor.com.clickdelivery.presentation.views.snackbar.SnackView

@Composable
fun SnackViewContainer(
    snackText: String,
    modifier: Modifier = Modifier,
    snackType: UiState = UiState.Outcome.SuccessOutcome,
    onDismiss: () -> Unit = {},
) {
    val context = LocalContext.current

    // This is remembered, so recompositions keep the same layout that each effect adds its view
    // to.
    val parentView = remember { FrameLayout(context) }

    // The effect is keyed on snackText alone, so a changed snackType or onDismiss without new text
    // does not show a new snack.
    LaunchedEffect(snackText) {
        SnackView(context).apply {
            setSnackText(snackText)
            setSnackType(snackType)
            setSnackVisibilityDuration(3000)
            show(true) {
                onDismiss()
            }

            parentView.addView(
                this,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )

            bringToFront()
        }
    }

    Box(modifier.fillMaxSize()) {
        AndroidView(factory = { parentView })
    }
}
