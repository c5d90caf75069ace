package app.di.photos;

import app.files.rename.context.ContextProvider;
import app.vocabulary.store.LongKeyedLibrary;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates the {@link PhotoActions} from the injected media gateway and photo repository.
 */
public final class PhotoRepositoryFactory implements Factory {

    public final Provider<ContextProvider> databaseProvider;
    public final Provider<LongKeyedLibrary> executorsProvider;

    public PhotoRepositoryFactory(Provider<ContextProvider> databaseProvider, Provider<LongKeyedLibrary> executorsProvider) {
        this.databaseProvider = databaseProvider;
        this.executorsProvider = executorsProvider;
    }

    @Override
    public Object get() {
        Provider<ContextProvider> databaseProvider = this.databaseProvider;
        Provider<LongKeyedLibrary> executorsProvider = this.executorsProvider;
        // Both providers are asked on every call and new PhotoActions are built each time;
        // nothing is cached here.
        return new PhotoActions(databaseProvider.get(), executorsProvider.get());
    }

}
