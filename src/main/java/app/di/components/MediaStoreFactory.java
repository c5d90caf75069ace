/*
 * A Dagger factory for MediaLoader: the Context, ContentResolver and LongKeyedLibrary providers
 * are kept unresolved and each is read only when get() is called.
 */
package app.di.components;

import android.content.ContentResolver;
import android.content.Context;
import app.vocabulary.store.LongKeyedLibrary;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
  "WeakerAccess",
  "unchecked",
  "rawtypes",
  "ConstantConditions"
})
public final class MediaStoreFactory implements Factory<MediaLoader> {
  public final Provider<Context> contextProvider;

  public final Provider<ContentResolver> resolverProvider;

  public final Provider<LongKeyedLibrary> helperProvider;

  // The parameter order matches the order get() passes the resolved values to MediaLoader's
  // constructor.
  public MediaStoreFactory(
      Provider<Context> contextProvider,
      Provider<ContentResolver> resolverProvider,
      Provider<LongKeyedLibrary> helperProvider) {
    this.contextProvider = contextProvider;
    this.resolverProvider = resolverProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public MediaLoader get() {
    // Every call constructs a new MediaStore, so two calls never return the same instance. All
    // three dependencies are fetched fresh each time.
    return new MediaLoader(contextProvider.get(), resolverProvider.get(), helperProvider.get());
  }
}
