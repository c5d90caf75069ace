package app.di.photos;

import app.gallery.core.data.concurrency.AppExecutors;
import app.gallery.core.data.source.local.AppDatabase;

/**
 * Creates a {@link PhotoDataSource} from the injected database and executors.
 */
public final class PhotoRepositoryFactory implements d.a.b_2 {

    public final f.a.a_2<AppDatabase> databaseProvider;
    public final f.a.a_2<AppExecutors> executorsProvider;

    public PhotoRepositoryFactory(f.a.a_2<AppDatabase> databaseProvider, f.a.a_2<AppExecutors> executorsProvider) {
        this.databaseProvider = databaseProvider;
        this.executorsProvider = executorsProvider;
    }

    @Override
    public Object get() {
        f.a.a_2<AppDatabase> databaseProvider = this.databaseProvider;
        f.a.a_2<AppExecutors> executorsProvider = this.executorsProvider;
        // Both providers are asked on every call and a new PhotoDataSource is built each time;
        // nothing is cached here.
        return new PhotoDataSource(databaseProvider.get(), executorsProvider.get());
    }

}
