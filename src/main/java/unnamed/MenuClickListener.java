/*
 * Handles two main-screen menu clicks chosen by an action code. Code 0 flips the stored dark-theme
 * flag and relaunches MainActivity, finishing the current instance. Code 1 closes the navigation
 * drawer and shows the contribution dialog when one exists.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import app.contribution.ContributionPresenter;
import app.di.preferences.PreferenceStore;

import com.mimero.android.R;
import com.mimero.android.ui.activity.MainActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MenuClickListener(int _action, Object target) {
        this.action = _action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                onThemeClick((MainActivity) target, view);
                return;
            case 1:
                onContributeClick((MainActivity) target, view);
                return;

            default:
                // Action codes other than 0 and 1 throw NullPointerException.
                throw null;
        }
    }

    public static final void onContributeClick(final MainActivity this$0, View view) {
        // 8388611 is Gravity.START
        ((DrawerLayout) this$0._$_findCachedViewById(R.id.drawer_layout)).closeDrawer(8388611);
        ContributionPresenter.ContributionDialog dialog = this$0.getPurchaseManager().dialog;
        // When no dialog exists, the click only closes the drawer.
        if (dialog != null) {
            dialog.materialDialog.show();
        }
    }

    public static final void onThemeClick(final MainActivity this$0, View view) {
        PreferenceStore themeUtil = this$0.getThemeUtil();
        // The new flag is the inverse of what the view model reports, not of the stored
        // preference.
        boolean darkTheme = !this$0.getViewModel().isDarkTheme();
        themeUtil.preferences.edit().putBoolean("DARK_THEME", darkTheme).apply();
        final Intent intent = new Intent(this$0, MainActivity.class);
        // The CONTRIBUTE extra is true exactly when getHasContributors returns false.
        intent.putExtra("CONTRIBUTE", !this$0.getPurchaseManager().getHasContributors());
        this$0.startActivity(intent);
        // Finishing this instance leaves the newly started copy in its place instead of stacking a
        // second one above it.
        this$0.finish();
    }
}
