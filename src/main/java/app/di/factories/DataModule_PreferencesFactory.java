/*
 * Supplies SharedPreferences to Dagger: each get passes the Context from contextProvider to the
 * module's provideSharedPreferences and rejects a null result.
 */
package app.di.factories;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
  "WeakerAccess",
  "unchecked",
  "rawtypes",
  "ConstantConditions"
})
public final class DataModule_PreferencesFactory implements Factory<SharedPreferences> {
  public final DataModule module;

  public final Provider<Context> contextProvider;

  public DataModule_PreferencesFactory(
      DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    SharedPreferences provided = module.provideSharedPreferences(contextProvider.get());
    // The provider method is treated as non-nullable, so a null result becomes a
    // NullPointerException here rather than reaching the object being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
