/*
 * A raw Dagger factory that delegates get() to the module's provideLabelDetector; being raw, its
 * result reaches callers as Object and needs a cast.
 */
package app.di.factories;

import dagger.internal.Factory;

@SuppressWarnings({"WeakerAccess", "unchecked", "rawtypes"})
public final class ServiceModuleFactory implements Factory {
  public final ServiceModule factory;

  public ServiceModuleFactory(ServiceModule factory) {
    this.factory = factory;
  }

  @Override
  public Object get() {
    // Takes no dependencies. Each call asks the module again, so any reuse rests with the module.
    return factory.provideLabelDetector();
  }
}
