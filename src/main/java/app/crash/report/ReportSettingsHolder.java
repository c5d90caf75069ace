package app.crash.report;

import android.annotation.SuppressLint;

@SuppressLint({"CommitPrefEdits"})
public class ReportSettingsHolder {

  public final e.a.a.a.a.f.c_2 settings;
  public final ReportCore store;

  public ReportSettingsHolder(e.a.a.a.a.f.c_2 settings, ReportCore store) {
    this.settings = settings;
    this.store = store;
  }
}
