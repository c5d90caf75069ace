/*
 * Supplies a ContentResolver to Dagger: each get takes a Context from contextProvider, hands it to
 * the module's provideContentResolver and rejects a null result.
 */
package app.di.factories;

import android.content.ContentResolver;
import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
  "WeakerAccess",
  "unchecked",
  "rawtypes",
  "ConstantConditions"
})
public final class DataModule_ContentResolverFactory implements Factory<ContentResolver> {
  public final DataModule module;

  public final Provider<Context> contextProvider;

  public DataModule_ContentResolverFactory(
      DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    ContentResolver provided = module.provideContentResolver(contextProvider.get());
    // The provider method is treated as non-nullable, so a null result becomes a
    // NullPointerException here instead of reaching the object being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
