/*
 * Keyboard helpers: showSoftKeyboard clears and re-requests focus so the view takes focus anew
 * before asking the input method to show, swallowing any failure; hideKeyboard hides it for the
 * view's window.
 */
package app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Context.getInputMethodManager(): InputMethodManager =
        applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


fun View.showSoftKeyboard() = try {
    if (this.hasFocus()) {
        clearFocus()
    }
    requestFocus()
    context.getInputMethodManager().showSoftInput(this, 0)
} catch (e: Exception) {
}

fun View.hideKeyboard() {
    context.getInputMethodManager().hideSoftInputFromWindow(windowToken, 0)
}
