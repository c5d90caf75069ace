/*
 * Builds the app's dependency graph by hand in the Dagger style. The constructor turns the
 * Builder's context and modules into providers, each made from a factory that receives the
 * providers it depends on; most are wrapped in DoubleCheck.provider, so the first get() builds the
 * object and later calls return it. The accessor methods just call get() on these fields, and
 * inject() hands providers and a notification manager to a SyncTagService. A component comes from
 * builder(), then context(), then build().
 */
package app.di;

import android.support.v4.app.NotificationManagerCompat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import app.di.components.AppComponentFactory;
import app.di.components.MediaStoreFactory;
import app.di.factories.DataModule_AlbumRepositoryFactory;
import app.di.factories.DataModule_PhotoRepositoryFactory;
import app.di.factories.NotificationModule_ProvideNotificationManagerFactory;
import app.di.factories.DataModule_ContentResolverFactory;
import app.di.factories.DataModule;
import app.di.factories.DataModule_DatabaseFactory;
import app.di.factories.DataModule_PhotoLoaderFactory;
import app.di.factories.DataModule_FavouriteRepositoryFactory;
import app.di.factories.DataModule_TagRepositoryFactory;
import app.di.factories.DataModule_MediaUtilFactory;
import app.di.factories.NotificationModule;
import app.di.factories.DataModule_ImageRepositoryFactory;
import app.di.factories.DataModule_PreferencesFactory;
import app.di.factories.ServiceModule;
import app.di.factories.ServiceModuleFactory;
import app.di.factories.DataModule_ContributorRepositoryFactory;
import app.di.photos.PhotoActions;
import app.di.photos.PhotoActionsFactory;
import app.di.preferences.PreferenceStore;
import app.di.preferences.PreferenceStoreFactory;
import app.files.rename.context.ContextProvider;
import app.vocabulary.store.AlbumRepository;
import app.vocabulary.store.LongKeyedCatalog;
import app.vocabulary.store.LongKeyedIndex;
import app.vocabulary.store.LongKeyedLibrary;
import app.vocabulary.store.LongKeyedStore;
import app.vocabulary.store.Marker;
import app.vocabulary.store.StringKeyedCatalog;

import com.mimero.android.storage.room.Database;
import com.mimero.android.SyncTagService;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class AppComponent2 implements AppComponent
{
  /**
   * Providers are created once in the constructor and shared: later providers hold references to
   * earlier ones, and those references form the graph's edges.
   */
  public Provider<Context> context;
  public Provider<Database> database;
  public Provider<ContentResolver> contentResolver;
  public Provider<ContextProvider> storageProvider;
  public Provider<LongKeyedLibrary> settingsRepository;
  public Provider<Marker> sessionRepository;
  public Provider<AlbumRepository> eventRepository;

  public Provider<StringKeyedCatalog> tagRepository;
  public Provider<LongKeyedStore> userRepository;
  public Provider<PhotoActions> fileStore;
  public MediaStoreFactory contextHolder;
  public ServiceModuleFactory clock;
  public Provider<LongKeyedCatalog> cacheRepository;
  public Provider<LongKeyedIndex> fileRepository;
  public AppComponentFactory reportManager;

  public Provider<NotificationManagerCompat> notificationManager;
  public Provider<SharedPreferences> preferences;
  public Provider<PreferenceStore> preferenceCache;

  /**
   * Order matters: each factory is given providers assigned on earlier lines, for example
   * storageProvider needs contentResolver, and eventRepository needs settingsRepository and
   * storageProvider; moving a line above its inputs would hand a null to the factory.
   */
  public AppComponent2(Builder builder, AppComponentBase helper) {

    // The context set on the Builder is the only required input; without it construction fails
    // here with a NullPointerException.
    if (builder.context == null) {
      throw new NullPointerException("instance cannot be null");
    }
    // InstanceFactory returns the same given context from every get().
    this.context = InstanceFactory.create(builder.context);

    // DoubleCheck makes the database a single, lazily built instance, shared by every repository
    // below that takes database.
    this.database = DoubleCheck.provider(new DataModule_DatabaseFactory(builder.dataModule, context));

    this.contentResolver = DoubleCheck.provider(new DataModule_ContentResolverFactory(builder.dataModule, context));

    this.storageProvider = DoubleCheck.provider(new DataModule_MediaUtilFactory(builder.dataModule, context, contentResolver));

    this.settingsRepository = DoubleCheck.provider(new DataModule_PhotoRepositoryFactory(builder.dataModule, database, storageProvider));

    this.sessionRepository = DoubleCheck.provider(new DataModule_TagRepositoryFactory(builder.dataModule, database));

    this.eventRepository = DoubleCheck.provider(new DataModule_PhotoLoaderFactory(builder.dataModule, database, settingsRepository, storageProvider));

    this.tagRepository = DoubleCheck.provider(new DataModule_FavouriteRepositoryFactory(builder.dataModule, database));
    this.userRepository = DoubleCheck.provider(new DataModule_ContributorRepositoryFactory(builder.dataModule, database));

    this.fileStore = DoubleCheck.provider(new PhotoActionsFactory(storageProvider, settingsRepository));

    // contextHolder, clock and reportManager are factories created directly, not passed through
    // DoubleCheck.provider like the other fields.
    this.contextHolder = new MediaStoreFactory(context, contentResolver, settingsRepository);

    // clock wraps the service module and, like contextHolder, is used without DoubleCheck.
    this.clock = new ServiceModuleFactory(builder.serviceModule);

    this.cacheRepository = DoubleCheck.provider(new DataModule_ImageRepositoryFactory(builder.dataModule, database));
    this.fileRepository = DoubleCheck.provider(new DataModule_AlbumRepositoryFactory(builder.dataModule, database));

    // Needs clock, cacheRepository, fileRepository and tagRepository, so it must stay after
    // all of them.
    this.reportManager = new AppComponentFactory(context, contentResolver, clock, settingsRepository, cacheRepository, fileRepository, tagRepository);

    // The notification manager comes from the notification module and the context, and is built
    // once.
    this.notificationManager = DoubleCheck.provider(new NotificationModule_ProvideNotificationManagerFactory(builder.notificationModule, context));

    this.preferences = DoubleCheck.provider(new DataModule_PreferencesFactory(builder.dataModule, context));

    // Depends on preferences from the line above, so it must stay after it.
    this.preferenceCache = DoubleCheck.provider(new PreferenceStoreFactory(preferences));
  }

  public static Builder builder() {
    // The Builder starts with no modules and no context; build() fills in the modules.
    return new Builder(null);
  }

  @Override
  public LongKeyedLibrary settingsRepository() {
    // Each accessor returns its provider's instance; for DoubleCheck-wrapped fields, repeated
    // calls give the same object.
    return settingsRepository.get();
  }

  @Override
  public Marker sessionRepository() {
    return sessionRepository.get();
  }

  @Override
  public AlbumRepository eventRepository() {
    return eventRepository.get();
  }

  @Override
  public StringKeyedCatalog tagRepository() {
    return tagRepository.get();
  }

  @Override
  public LongKeyedStore userRepository() {
    return userRepository.get();
  }

  @Override
  public PhotoActions fileStore() {
    return fileStore.get();
  }

  /**
   * The service gets a new MediaLoader and PhotoSyncManager from each get() of its providers.
   */
  @Override
  public void inject(SyncTagService service) {
    service.mediaSyncManagerProvider = contextHolder;
    service.photoTaggerProvider = reportManager;
    // The notification manager is resolved at once with get(), while the other two fields receive
    // the providers themselves.
    service.notifManager = notificationManager.get();
  }

  public static final class Builder implements AppComponent.Builder
  {
    public DataModule dataModule;
    public ServiceModule serviceModule;
    public NotificationModule notificationModule;
    public Context context;

    public Builder(AppComponentBase helper) {}

    @Override
    public Builder context(Context context) {
      this.context = context;
      return this;
    }

    /**
     * Any module still null gets a default instance, and because the fields are public a caller
     * can set one first. The context is not checked here but in the AppComponent2 constructor.
     */
    @Override
    public AppComponent build() {
      if (dataModule == null) {
        dataModule = new DataModule();
      }
      if (serviceModule == null) {
        serviceModule = new ServiceModule();
      }
      if (notificationModule == null) {
        notificationModule = new NotificationModule();
      }
      return new AppComponent2(this, null);
    }
  }
}
