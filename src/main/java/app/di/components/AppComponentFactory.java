/*
 * A Dagger factory that builds a new PhotoSyncManager from seven providers, one per constructor
 * argument. The providers sit in public final fields and are resolved only inside get(). So each
 * dependency is as fresh or as shared as its own provider makes it, and building the factory
 * resolves nothing.
 */
package app.di.components;

import android.content.ContentResolver;
import android.content.Context;
import app.vocabulary.store.LongKeyedCatalog;
import app.vocabulary.store.LongKeyedIndex;
import app.vocabulary.store.LongKeyedLibrary;
import app.vocabulary.store.StringKeyedCatalog;
import app.sync.label.DetectorBase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds an AppComponent from seven providers. The field names do not describe the provided types,
 * so wire each provider by its type parameter, not by its name.
 */
@SuppressWarnings({
  "WeakerAccess",
  "unchecked",
  "rawtypes",
  "ConstantConditions"
})
public final class AppComponentFactory implements Factory<PhotoSyncManager> {
  public final Provider<Context> contextProvider;

  public final Provider<ContentResolver> resolverProvider;

  public final Provider<DetectorBase> settingsProvider;

  // LongKeyedLibrary is the interface LocalPhotoRepository implements; whatever this provider
  // yields goes in as the fourth argument.
  public final Provider<LongKeyedLibrary> helperProvider;

  public final Provider<LongKeyedCatalog> tagDaoProvider;

  public final Provider<LongKeyedIndex> albumDaoProvider;

  public final Provider<StringKeyedCatalog> favouriteDaoProvider;

  // Only stores the providers without calling them, so a provider whose object cannot be built yet
  // causes no failure until get() runs.
  public AppComponentFactory(
      Provider<Context> contextProvider,
      Provider<ContentResolver> resolverProvider,
      Provider<DetectorBase> settingsProvider,
      Provider<LongKeyedLibrary> helperProvider,
      Provider<LongKeyedCatalog> tagDaoProvider,
      Provider<LongKeyedIndex> albumDaoProvider,
      Provider<StringKeyedCatalog> favouriteDaoProvider) {
    this.contextProvider = contextProvider;
    this.resolverProvider = resolverProvider;
    this.settingsProvider = settingsProvider;
    this.helperProvider = helperProvider;
    this.tagDaoProvider = tagDaoProvider;
    this.albumDaoProvider = albumDaoProvider;
    this.favouriteDaoProvider = favouriteDaoProvider;
  }

  @Override
  public PhotoSyncManager get() {
    // Every call constructs a new AppComponent. Providers are read in constructor-argument order,
    // and the constructor's parameter list is the only thing tying each provider to its role.
    return new PhotoSyncManager(contextProvider.get(), resolverProvider.get(), settingsProvider.get(), helperProvider.get(), tagDaoProvider.get(), albumDaoProvider.get(), favouriteDaoProvider.get());
  }
}
