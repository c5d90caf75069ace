/*
 * Positive-button callback that asks SelectedOptionResolver for the checked Option and starts its
 * purchase, leaving the open dialog alone when nothing is found.
 */
package app.contribution

import android.support.v7.app.AppCompatActivity
import app.contribution.ContributionPresenter.ContributionDialog
import app.weakref.NonNullWeakReference
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class PurchaseClickListener(dialog: ContributionDialog,
                            private val optionSelector: SelectedOptionResolver,
                            private val activityProvider: NonNullWeakReference<AppCompatActivity>) : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        // A null result means the resolver already showed its toast; false picks the item set by
        // setOneTimeDetails.
        optionSelector.invoke(dialog)?.purchase(activityProvider.requireReferent(), false)
    }
}
