/*
 * Pairs a Fabric preference store with a ReportCore so both travel as one object; it adds no
 * behaviour.
 */
package app.crash.report;

import android.annotation.SuppressLint;

@SuppressLint({"CommitPrefEdits"})
public class ReportSettingsHolder {

  public final io.fabric.sdk.android.services.persistence.PreferenceStore settings;
  public final ReportCore store;

  public ReportSettingsHolder(io.fabric.sdk.android.services.persistence.PreferenceStore settings, ReportCore store) {
    this.settings = settings;
    this.store = store;
  }
}
