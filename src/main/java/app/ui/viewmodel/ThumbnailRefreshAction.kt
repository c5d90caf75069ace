/*
 * A () -> Unit that reports a finished load to the ThumbnailViewModel through onLoadFinished.
 */
package app.ui.viewmodel

import com.mimero.android.ui.viewmodel.ThumbnailViewModel

internal class ThumbnailRefreshAction(private val viewModel: ThumbnailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onLoadFinished()
    }
}
