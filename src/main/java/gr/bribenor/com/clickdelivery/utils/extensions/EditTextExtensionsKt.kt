/*
 * EditText helpers that empty the field, opt it out of autofill, and block the copy/paste
 * selection menu.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.os.Build
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.core.widget.TextViewCompat

fun EditText.clear() {
    this.text.clear()
}

fun EditText.disableAutoFill() {
    // Autofill exists from API 26; on older levels this does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        this.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
    }
}

fun EditText.disableCopyPaste() {
    // Long press is turned off so a press cannot start text selection.
    isLongClickable = false
    // an action mode callback that refuses to start, so no copy/paste menu is shown
    TextViewCompat.setCustomSelectionActionModeCallback(
        this,
        object : androidx.appcompat.view.ActionMode.Callback, ActionMode.Callback {
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onDestroyActionMode(mode: ActionMode?) {}

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onActionItemClicked(mode: androidx.appcompat.view.ActionMode?, item: MenuItem?): Boolean = false

            override fun onCreateActionMode(mode: androidx.appcompat.view.ActionMode?, menu: Menu?): Boolean = false

            override fun onDestroyActionMode(mode: androidx.appcompat.view.ActionMode?) {}

            override fun onPrepareActionMode(mode: androidx.appcompat.view.ActionMode?, menu: Menu?): Boolean = false
        }
    )
}
