/*
 * Dagger factory whose get passes the Context from contextProvider to the NotificationModule held
 * in the field factory and returns its provideNotificationManager result untyped.
 */
package app.di.factories;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
  "WeakerAccess",
  "unchecked",
  "rawtypes"
})
public final class NotificationModule_ProvideNotificationManagerFactory
    implements Factory {
  public final NotificationModule factory;

  public final Provider<Context> contextProvider;

  public NotificationModule_ProvideNotificationManagerFactory(
      NotificationModule factory,
      Provider<Context> contextProvider) {
    this.factory = factory;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // A new Context is fetched on every call, and the module's result is returned without a null
    // check.
    return factory.provideNotificationManager(contextProvider.get());
  }
}
