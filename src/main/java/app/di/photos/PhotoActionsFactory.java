/*
 * A raw Dagger factory for PhotoActions. The ContextProvider and LongKeyedLibrary providers are
 * held unresolved and read again on each get(), whose result is typed Object, so callers cast it.
 */
package app.di.photos;

import app.files.rename.context.ContextProvider;
import app.vocabulary.store.LongKeyedLibrary;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates the {@link PhotoActions} from the injected media gateway and photo repository.
 */
public final class PhotoActionsFactory implements Factory {

    /**
     * Handed to PhotoActions as its first argument, typed only as the ContextProvider interface.
     */
    public final Provider<ContextProvider> gatewayProvider;
    public final Provider<LongKeyedLibrary> photoRepositoryProvider;

    public PhotoActionsFactory(Provider<ContextProvider> gatewayProvider, Provider<LongKeyedLibrary> photoRepositoryProvider) {
        this.gatewayProvider = gatewayProvider;
        this.photoRepositoryProvider = photoRepositoryProvider;
    }

    @Override
    public Object get() {
        // Both providers are asked on every call and new PhotoActions are built each time;
        // nothing is cached here.
        return new PhotoActions(gatewayProvider.get(), photoRepositoryProvider.get());
    }

}
