/*
 * Turns the dialog's checked radio button into its Option by looking up the checked id in
 * optionsById. When there is no match, including a cleared group where RadioGroup reports -1, it
 * shows an error toast, leaves the dialog open and returns null. Otherwise it dismisses the dialog
 * and returns the option.
 */
package app.contribution

import android.support.v7.app.AppCompatActivity
import android.widget.Toast
import app.contribution.ContributionPresenter.ContributionDialog
import app.contribution.ContributionPresenter.ContributionDialog.Option
import app.weakref.NonNullWeakReference
import com.afollestad.materialdialogs.MaterialDialog
import com.mimero.android.R

class SelectedOptionResolver(private val dialog: ContributionDialog,
                             private val activityProvider: NonNullWeakReference<AppCompatActivity>) :
        (MaterialDialog) -> Option? {

    override fun invoke(materialDialog: MaterialDialog): Option? {
        val option = dialog.optionsById[dialog.optionGroup.checkedRadioButtonId]
        return if (option == null) {
            Toast.makeText(
                    activityProvider.requireReferent(),
                    activityProvider.requireReferent().getString(R.string.error_no_option),
                    Toast.LENGTH_SHORT)
                    .show()
            null
        } else {
            materialDialog.dismiss()
            option
        }
    }
}
