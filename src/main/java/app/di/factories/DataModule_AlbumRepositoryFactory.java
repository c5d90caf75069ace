/*
 * Dagger factory that fetches a Database from databaseProvider on every get call and passes it to
 * the module's provideGeoTaggedPhotoRepository, returning the result untyped.
 */
package app.di.factories;

import com.mimero.android.storage.room.Database;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({"WeakerAccess", "unchecked", "rawtypes"})
public final class DataModule_AlbumRepositoryFactory implements Factory {
  public final DataModule module;

  public final Provider<Database> databaseProvider;

  public DataModule_AlbumRepositoryFactory(
      DataModule module,
      Provider<Database> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    // No null check is made, so whatever the module returns is passed on.
    return module.provideGeoTaggedPhotoRepository(databaseProvider.get());
  }
}
