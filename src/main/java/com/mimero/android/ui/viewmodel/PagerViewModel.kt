/*
 * A view model with no state or behaviour of its own beyond BaseViewModel.
 */
package com.mimero.android.ui.viewmodel

import android.app.Application
import com.mimero.android.ui.viewmodel.base.BaseViewModel

class PagerViewModel(application: Application) : BaseViewModel(application)
