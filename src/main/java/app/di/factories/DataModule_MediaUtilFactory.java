/*
 * Dagger factory that, on each get, fetches a Context and a ContentResolver from its two providers
 * and passes both to the module's provideMediaUtil, returning the result untyped.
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
  "teamcity:MethodMayBeStatic",
  "ConstantConditions"
})
public final class DataModule_MediaUtilFactory implements Factory {
  public final DataModule module;

  public final Provider<Context> contextProvider;

  public final Provider<ContentResolver> resolverProvider;

  public DataModule_MediaUtilFactory(
      DataModule module,
      Provider<Context> contextProvider,
      Provider<ContentResolver> resolverProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public Object get() {
    // Arguments go in the order Context then ContentResolver. Neither the providers' values nor
    // the module's result is checked for null.
    return module.provideMediaUtil(contextProvider.get(), resolverProvider.get());
  }
}
