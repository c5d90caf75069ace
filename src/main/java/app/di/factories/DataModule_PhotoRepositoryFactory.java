/*
 * Dagger factory whose get fetches a Database and a ContextProvider from its two providers and
 * returns, untyped, the module's providePhotoRepository result.
 */
package app.di.factories;

import app.files.rename.context.ContextProvider;
import com.mimero.android.storage.room.Database;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
  "WeakerAccess",
  "unchecked",
  "rawtypes",
  "ConstantConditions"
})
public final class DataModule_PhotoRepositoryFactory implements Factory {
  public final DataModule module;

  public final Provider<Database> databaseProvider;

  // Supplies the ContextProvider that is passed as the second argument to providePhotoRepository.
  public final Provider<ContextProvider> daoProvider;

  public DataModule_PhotoRepositoryFactory(
      DataModule module,
      Provider<Database> databaseProvider,
      Provider<ContextProvider> daoProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public Object get() {
    // Both providers are queried on every call, and the result is returned without a null check.
    return module.providePhotoRepository(databaseProvider.get(), daoProvider.get());
  }
}
