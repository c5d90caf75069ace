package app.di;

import a.b.h.a.ca;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import app.di.components.AppComponentFactory;
import app.di.components.MediaStoreFactory;
import app.di.factories.AlbumDaoFactory;
import app.di.factories.AlbumInfoDaoFactory;
import app.di.factories.ApplicationServiceFactory;
import app.di.factories.ContentResolverFactory;
import app.di.factories.DataModule;
import app.di.factories.DatabaseFactory;
import app.di.factories.DatabaseRepositoryFactory;
import app.di.factories.FavouriteDaoFactory;
import app.di.factories.LabelledPhotoDaoFactory;
import app.di.factories.MarkerDaoFactory;
import app.di.factories.MediaQueryFactory;
import app.di.factories.NotificationModule;
import app.di.factories.PhotoDaoFactory;
import app.di.factories.PreferencesFactory;
import app.di.factories.ServiceModule;
import app.di.factories.ServiceModuleFactory;
import app.di.factories.TagDaoFactory;
import app.di.photos.PhotoActions;
import app.di.photos.PhotoRepositoryFactory;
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

/**
 * Each provider is built after the providers it is given, so the assignment order below must
 * follow those dependencies.
 */
public final class AppComponent2 implements AppComponent
{
  public f.a.a_2<Context> context;
  public f.a.a_2<Database> database;
  public f.a.a_2<ContentResolver> contentResolver;
  public f.a.a_2<ContextProvider> storageProvider;
  public f.a.a_2<LongKeyedLibrary> settingsRepository;
  public f.a.a_2<Marker> sessionRepository;
  public f.a.a_2<AlbumRepository> eventRepository;

  public f.a.a_2<StringKeyedCatalog> sharedPrefsHolder;
  public f.a.a_2<LongKeyedStore> userRepository;
  public f.a.a_2<PhotoActions> fileStore;
  public MediaStoreFactory contextHolder;
  public ServiceModuleFactory clock;
  public f.a.a_2<LongKeyedCatalog> cacheRepository;
  public f.a.a_2<LongKeyedIndex> fileRepository;
  public AppComponentFactory reportManager;

  public f.a.a_2<ca> trimmer;
  public f.a.a_2<SharedPreferences> preferences;
  public f.a.a_2<PreferenceStore> preferenceCache;

  public AppComponent2(Builder builder, AppComponentBase helper) {

    // Fails before any provider is built when no context was set on the Builder.
    if (builder.context == null) {
      throw new NullPointerException("instance cannot be null");
    }
    this.context = new d.a.c_2<>(builder.context);

    // The database is passed to settingsRepository, sessionRepository, eventRepository and the
    // other DAO factories below, so it comes first.
    this.database = d.a.a_2.a(new DatabaseFactory(builder.dataModule, context));

    this.contentResolver = d.a.a_2.a(new ContentResolverFactory(builder.dataModule, context));

    // Depends on context and contentResolver. settingsRepository, eventRepository and fileStore
    // take it in turn.
    this.storageProvider = d.a.a_2.a(new MediaQueryFactory(builder.dataModule, context, contentResolver));

    this.settingsRepository = d.a.a_2.a(new AlbumInfoDaoFactory(builder.dataModule, database, storageProvider));

    this.sessionRepository = d.a.a_2.a(new MarkerDaoFactory(builder.dataModule, database));

    this.eventRepository = d.a.a_2.a(new DatabaseRepositoryFactory(builder.dataModule, database, settingsRepository, storageProvider));

    this.sharedPrefsHolder = d.a.a_2.a(new FavouriteDaoFactory(builder.dataModule, database));
    this.userRepository = d.a.a_2.a(new TagDaoFactory(builder.dataModule, database));

    this.fileStore = d.a.a_2.a(new PhotoRepositoryFactory(storageProvider, settingsRepository));

    // contextHolder, clock and reportManager are factories created directly, not passed through
    // d.a.a_2.a like the other fields.
    this.contextHolder = new MediaStoreFactory(context, contentResolver, settingsRepository);

    this.clock = new ServiceModuleFactory(builder.serviceModule);

    this.cacheRepository = d.a.a_2.a(new PhotoDaoFactory(builder.dataModule, database));
    this.fileRepository = d.a.a_2.a(new AlbumDaoFactory(builder.dataModule, database));

    // Needs clock, cacheRepository, fileRepository and sharedPrefsHolder, so it must stay after
    // all of them.
    this.reportManager = new AppComponentFactory(context, contentResolver, clock, settingsRepository, cacheRepository, fileRepository, sharedPrefsHolder);

    this.trimmer = d.a.a_2.a(new ApplicationServiceFactory(builder.notificationModule, context));

    this.preferences = d.a.a_2.a(new PreferencesFactory(builder.dataModule, context));

    // Takes the preferences provider, so it must stay after it.
    this.preferenceCache = d.a.a_2.a(new PreferenceStoreFactory(preferences));
  }

  /**
   * The AppComponent2 constructor reads these fields directly. Context must be set, and the
   * modules are handed on as they are.
   */
  public static final class Builder implements AppComponent.Builder
  {
    public DataModule dataModule;
    public ServiceModule serviceModule;
    public NotificationModule notificationModule;
    public Context context;

    public Builder(AppComponentBase helper) {}
  }
}
