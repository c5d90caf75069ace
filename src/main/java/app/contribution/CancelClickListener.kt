/*
 * Negative-button callback for the contribution dialog: it closes the dialog and clears the chosen
 * amount.
 */
package app.contribution

import android.support.v7.app.AppCompatActivity
import app.contribution.ContributionPresenter.ContributionDialog
import app.weakref.NonNullWeakReference
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class CancelClickListener(private val contributionDialog: ContributionDialog,
                          optionSelector: SelectedOptionResolver,
                          activityProvider: NonNullWeakReference<AppCompatActivity>) : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        dialog.dismiss()
        // With the group cleared, SelectedOptionResolver finds no checked id until the user picks
        // an amount again.
        contributionDialog.optionGroup.clearCheck()
    }
}
