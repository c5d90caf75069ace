/*
 * Dagger factory whose get fetches a Database from databaseProvider on each call and returns,
 * untyped, the module's provideVideoRepository result.
 */
package app.di.factories;

import com.mimero.android.storage.room.Database;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({"WeakerAccess", "unchecked", "rawtypes"})
public final class DataModule_FavouriteRepositoryFactory
    implements Factory {
  public final DataModule module;

  public final Provider<Database> databaseProvider;

  public DataModule_FavouriteRepositoryFactory(
      DataModule module,
      Provider<Database> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    // No null check; a null from the module is returned as is.
    return module.provideVideoRepository(databaseProvider.get());
  }
}
