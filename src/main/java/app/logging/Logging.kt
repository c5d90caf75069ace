/*
 * Every caught error is logged at error level under the single tag Curator.
 */
package app.logging

import android.util.Log

/**
 * Logs a caught throwable with its stack trace.
 */
fun Throwable.logError() {
    Log.e("Curator", message, this)
}
