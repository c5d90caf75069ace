/*
 * app() returns AndroidViewModel's application as CuratorApplication; the cast fails if the
 * running application is another class.
 */
package com.mimero.android.ui.viewmodel.base

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import com.mimero.android.CuratorApplication

/**
 * Base of the app's view models: they reach the application's repositories through app().
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    fun app(): CuratorApplication = getApplication()
}
