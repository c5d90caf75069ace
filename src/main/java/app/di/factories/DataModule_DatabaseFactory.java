/*
 * Produces the Database for injection: each get passes the Context from contextProvider to the
 * module's provideDatabase and throws if the result is null.
 */
package app.di.factories;

import android.content.Context;
import com.mimero.android.storage.room.Database;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({"WeakerAccess", "unchecked", "rawtypes", "ConstantConditions"})
public final class DataModule_DatabaseFactory implements Factory<Database> {
  public final DataModule module;

  public final Provider<Context> contextProvider;

  public DataModule_DatabaseFactory(
      DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Database get() {
    // get keeps no copy of the result, so every call reaches provideDatabase again with a freshly
    // fetched Context.
    Database provided = module.provideDatabase(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
