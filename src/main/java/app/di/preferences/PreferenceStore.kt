/*
 * Reads the dark-theme flag from shared preferences and applies the matching style to an activity.
 * loadTheme reads and applies, while applyTheme reuses the cached darkTheme from the last load or
 * assignment.
 */
package app.di.preferences

import android.app.Activity
import android.content.SharedPreferences
import com.mimero.android.R

class PreferenceStore (private val sharedPreferences: SharedPreferences) {

    @JvmField
    val preferences = sharedPreferences

    var darkTheme: Boolean = false

    fun loadTheme (activity: Activity): Boolean {
        darkTheme = sharedPreferences.getBoolean("DARK_THEME", false)
		activity.setTheme (if (darkTheme) R.style.AppTheme else R.style.AppTheme_Light)
        return darkTheme
    }

    fun readThemePreference (activity: Activity) = loadTheme(activity)

	fun applyTheme (activity: Activity) {
		activity.setTheme (if (darkTheme) R.style.AppTheme else R.style.AppTheme_Light)
	}

}
