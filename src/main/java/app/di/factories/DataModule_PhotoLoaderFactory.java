/*
 * Dagger factory whose get gathers a Database, a LongKeyedLibrary and a ContextProvider from three
 * providers and returns, untyped, what the module's provideAlbumRepository builds from them.
 */
package app.di.factories;

import app.files.rename.context.ContextProvider;
import app.vocabulary.store.LongKeyedLibrary;
import com.mimero.android.storage.room.Database;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
  "WeakerAccess",
  "unchecked",
  "rawtypes",
  "teamcity:MethodMayBeStatic",
  "ConstantConditions"
})
public final class DataModule_PhotoLoaderFactory implements Factory {
  public final DataModule module;

  public final Provider<Database> databaseProvider;

  // Supplies the LongKeyedLibrary that is passed as the second argument.
  public final Provider<LongKeyedLibrary> helperProvider;

  // Supplies the ContextProvider that is passed as the third argument.
  public final Provider<ContextProvider> schemaProvider;

  public DataModule_PhotoLoaderFactory(
      DataModule module,
      Provider<Database> databaseProvider,
      Provider<LongKeyedLibrary> helperProvider,
      Provider<ContextProvider> schemaProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.helperProvider = helperProvider;
    this.schemaProvider = schemaProvider;
  }

  @Override
  public Object get() {
    // All three providers are queried on every call, in argument order, and the module's result is
    // returned without a null check.
    return module.provideAlbumRepository(databaseProvider.get(), helperProvider.get(), schemaProvider.get());
  }
}
