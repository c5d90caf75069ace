package app.di.photos;

import app.files.rename.context.ContextProvider;
import app.vocabulary.store.LongKeyedLibrary;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates the {@link PhotoActions} from the injected media gateway and photo repository.
 */
public final class PhotoRepositoryFactory implements Factory {

    public final Provider<ContextProvider> mediaUtilProvider;
    public final Provider<LongKeyedLibrary> photoRepoProvider;

    public PhotoRepositoryFactory(Provider<ContextProvider> mediaUtilProvider, Provider<LongKeyedLibrary> photoRepoProvider) {
        this.mediaUtilProvider = mediaUtilProvider;
        this.photoRepoProvider = photoRepoProvider;
    }

    @Override
    public Object get() {
        Provider<ContextProvider> mediaUtilProvider = this.mediaUtilProvider;
        Provider<LongKeyedLibrary> photoRepoProvider = this.photoRepoProvider;
        // Both providers are asked on every call and new PhotoActions are built each time;
        // nothing is cached here.
        return new PhotoActions(mediaUtilProvider.get(), photoRepoProvider.get());
    }

}
