/*
 * Describes the photo-library schema to Room's open helper. dropAllTables and createAllTables
 * remove and build six tables: photos, tags, album_info, favourites, labelledPhotos and
 * geoTaggedPhotos. onOpen attaches the connection to the shared database object, turns on foreign
 * keys and starts invalidation tracking, then runs the registered callbacks; onCreate only runs
 * those callbacks. validateMigration reads each table's live structure, compares it to the
 * expected one and throws on the first mismatch. The SQL in createAllTables and the TableInfo
 * values in validateMigration describe the same schema, so a change to one must be copied into the
 * other.
 */
package app.db.migration;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import com.mimero.android.storage.room.Database_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room open-helper delegate that drops, creates, opens and validates the tables of {@link Database_Impl}.
 */
@SuppressWarnings({"unchecked", "cast", "WeakerAccess"})
public class SchemaCallback extends RoomOpenHelper.Delegate {
  // Set once in the constructor; onOpen and onCreate reach its connection, invalidation tracker
  // and mCallbacks list through it.
  public final Database_Impl database;

  // version goes to the Room delegate base class, which keeps it as the schema version this
  // delegate describes.
  public SchemaCallback(Database_Impl database, int version) {
    super(version);
    this.database = database;
  }

  @Override
  public void dropAllTables(SupportSQLiteDatabase _db) {
    // IF EXISTS lets the drop succeed on an empty or partly built database; indices go with their
    // tables, and room_master_table is left in place.
    _db.execSQL("DROP TABLE IF EXISTS `photos`");
    _db.execSQL("DROP TABLE IF EXISTS `tags`");
    _db.execSQL("DROP TABLE IF EXISTS `album_info`");
    _db.execSQL("DROP TABLE IF EXISTS `favourites`");
    _db.execSQL("DROP TABLE IF EXISTS `labelledPhotos`");
    _db.execSQL("DROP TABLE IF EXISTS `geoTaggedPhotos`");
  }

  @Override
  public void createAllTables(SupportSQLiteDatabase _db) {
    // Only id and isPrivate are NOT NULL; every other photo column accepts null. The four indices
    // below serve lookups by mediaStoreId, albumId, albumName and dateTaken.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `photos` (`id` INTEGER NOT NULL, `name` TEXT, `mediaStoreId` INTEGER, `path` TEXT, `albumId` INTEGER, `albumPath` TEXT, `albumName` TEXT, `dateTaken` INTEGER, `fileType` TEXT, `size` INTEGER, `isFavourite` INTEGER, `isPrivate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    // CREATE INDEX has no IF NOT EXISTS here, so this step fails if the index is already present;
    // createAllTables expects to run on a database without these tables.
    _db.execSQL("CREATE  INDEX `index_photos_mediaStoreId` ON `photos` (`mediaStoreId`)");
    _db.execSQL("CREATE  INDEX `index_photos_albumId` ON `photos` (`albumId`)");
    _db.execSQL("CREATE  INDEX `index_photos_albumName` ON `photos` (`albumName`)");
    _db.execSQL("CREATE  INDEX `index_photos_dateTaken` ON `photos` (`dateTaken`)");
    // id uses AUTOINCREMENT, so SQLite assigns it. photoId references photos.id with CASCADE on
    // update and delete, so changing or deleting a photo updates or removes its tags, but only
    // while foreign keys are enabled, which onOpen turns on.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `tags` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `photoId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `entityId` TEXT, `accuracy` REAL, FOREIGN KEY(`photoId`) REFERENCES `photos`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
    // Unique over (name, photoId): a tag name can appear at most once per photo, and a second
    // insert of the same pair fails unless the insert resolves the conflict.
    _db.execSQL("CREATE UNIQUE INDEX `index_tags_name_photoId` ON `tags` (`name`, `photoId`)");
    _db.execSQL("CREATE  INDEX `index_tags_name` ON `tags` (`name`)");
    _db.execSQL("CREATE  INDEX `index_tags_photoId` ON `tags` (`photoId`)");
    // One row per albumId holding its customCoverId; both columns are NOT NULL.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `album_info` (`albumId` INTEGER NOT NULL, `customCoverId` INTEGER NOT NULL, PRIMARY KEY(`albumId`))");
    // favourites, labelledPhotos and geoTaggedPhotos each hold only a photoId key, so each is a
    // set of photo ids with no duplicates. None of them has a foreign key to photos, so their rows
    // stay when a photo is deleted.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `favourites` (`photoId` INTEGER NOT NULL, PRIMARY KEY(`photoId`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS `labelledPhotos` (`photoId` INTEGER NOT NULL, PRIMARY KEY(`photoId`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS `geoTaggedPhotos` (`photoId` INTEGER NOT NULL, PRIMARY KEY(`photoId`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row and overwrites it on
    // each create. Room's open helper compares this stored hash with the one it expects in order
    // to detect a schema change.
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"bc93eff8e4bc5effac740a42f9181be3\")");
  }

  @Override
  public void onOpen(SupportSQLiteDatabase _db) {
    // The order is: attach the connection, enable foreign keys, set up invalidation tracking, then
    // notify callbacks. Because of this order, every callback sees a connection with foreign keys
    // already on.
    database.attachDatabase(_db);
    _db.execSQL("PRAGMA foreign_keys = ON");
    database.internalInitInvalidationTracker(_db);
    // A null mCallbacks means no callback runs. The size is read once before the loop, and
    // callbacks run in list order.
    if (database.mCallbacks != null) {
      for (int _i = 0, _size = database.mCallbacks.size(); _i < _size; _i++) {
        database.mCallbacks.get(_i).onOpen(_db);
      }
    }
  }

  @Override
  public void onCreate(SupportSQLiteDatabase _db) {
    // Does no schema work itself; it only forwards onCreate to each registered callback in list
    // order and is skipped when mCallbacks is null.
    if (database.mCallbacks != null) {
      for (int _i = 0, _size = database.mCallbacks.size(); _i < _size; _i++) {
        database.mCallbacks.get(_i).onCreate(_db);
      }
    }
  }

  @Override
  public void validateMigration(SupportSQLiteDatabase _db) {
    // For each table in turn, builds the expected TableInfo from columns, foreign keys and
    // indices, reads the actual one with TableInfo.read and compares them with equals. The first
    // mismatch throws an IllegalStateException showing both, and the remaining tables are not
    // checked.
    final HashMap<String, TableInfo.Column> _columnsPhotos = new HashMap<String, TableInfo.Column>(12);
    // Column arguments are name, SQL type, NOT NULL flag and position in the primary key, with 0
    // meaning not in the key. Here id is NOT NULL and the first key column, matching PRIMARY
    // KEY(`id`).
    _columnsPhotos.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
    _columnsPhotos.put("name", new TableInfo.Column("name", "TEXT", false, 0));
    _columnsPhotos.put("mediaStoreId", new TableInfo.Column("mediaStoreId", "INTEGER", false, 0));
    _columnsPhotos.put("path", new TableInfo.Column("path", "TEXT", false, 0));
    _columnsPhotos.put("albumId", new TableInfo.Column("albumId", "INTEGER", false, 0));
    _columnsPhotos.put("albumPath", new TableInfo.Column("albumPath", "TEXT", false, 0));
    _columnsPhotos.put("albumName", new TableInfo.Column("albumName", "TEXT", false, 0));
    _columnsPhotos.put("dateTaken", new TableInfo.Column("dateTaken", "INTEGER", false, 0));
    _columnsPhotos.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0));
    _columnsPhotos.put("size", new TableInfo.Column("size", "INTEGER", false, 0));
    _columnsPhotos.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", false, 0));
    _columnsPhotos.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0));
    // photos declares no foreign keys, so an existing photos table with any foreign key fails the
    // comparison.
    final HashSet<TableInfo.ForeignKey> _foreignKeysPhotos = new HashSet<TableInfo.ForeignKey>(0);
    // Each index must match its CREATE INDEX statement by name, uniqueness flag and column list.
    final HashSet<TableInfo.Index> _indicesPhotos = new HashSet<TableInfo.Index>(4);
    _indicesPhotos.add(new TableInfo.Index("index_photos_mediaStoreId", false, Arrays.asList("mediaStoreId")));
    _indicesPhotos.add(new TableInfo.Index("index_photos_albumId", false, Arrays.asList("albumId")));
    _indicesPhotos.add(new TableInfo.Index("index_photos_albumName", false, Arrays.asList("albumName")));
    _indicesPhotos.add(new TableInfo.Index("index_photos_dateTaken", false, Arrays.asList("dateTaken")));
    final TableInfo _infoPhotos = new TableInfo("photos", _columnsPhotos, _foreignKeysPhotos, _indicesPhotos);
    final TableInfo _existingPhotos = TableInfo.read(_db, "photos");
    if (! _infoPhotos.equals(_existingPhotos)) {
      throw new IllegalStateException("Migration didn't properly handle photos(com.mimero.android.storage.room.model.Media).\n"
              + " Expected:\n" + _infoPhotos + "\n"
              + " Found:\n" + _existingPhotos);
    }
    final HashMap<String, TableInfo.Column> _columnsTags = new HashMap<String, TableInfo.Column>(7);
    // id is nullable (false) yet key position 1, matching the CREATE statement, where the
    // AUTOINCREMENT primary key carries no NOT NULL.
    _columnsTags.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
    _columnsTags.put("name", new TableInfo.Column("name", "TEXT", true, 0));
    _columnsTags.put("photoId", new TableInfo.Column("photoId", "INTEGER", true, 0));
    _columnsTags.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0));
    _columnsTags.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0));
    _columnsTags.put("entityId", new TableInfo.Column("entityId", "TEXT", false, 0));
    _columnsTags.put("accuracy", new TableInfo.Column("accuracy", "REAL", false, 0));
    final HashSet<TableInfo.ForeignKey> _foreignKeysTags = new HashSet<TableInfo.ForeignKey>(1);
    // Arguments are referenced table, ON DELETE action, ON UPDATE action, local columns and
    // referenced columns, so photoId maps to photos.id with CASCADE both ways.
    _foreignKeysTags.add(new TableInfo.ForeignKey("photos", "CASCADE", "CASCADE", Arrays.asList("photoId"), Arrays.asList("id")));
    final HashSet<TableInfo.Index> _indicesTags = new HashSet<TableInfo.Index>(3);
    // Only this index is unique (true), matching CREATE UNIQUE INDEX.
    _indicesTags.add(new TableInfo.Index("index_tags_name_photoId", true, Arrays.asList("name", "photoId")));
    _indicesTags.add(new TableInfo.Index("index_tags_name", false, Arrays.asList("name")));
    _indicesTags.add(new TableInfo.Index("index_tags_photoId", false, Arrays.asList("photoId")));
    final TableInfo _infoTags = new TableInfo("tags", _columnsTags, _foreignKeysTags, _indicesTags);
    final TableInfo _existingTags = TableInfo.read(_db, "tags");
    if (! _infoTags.equals(_existingTags)) {
      throw new IllegalStateException("Migration didn't properly handle tags(com.mimero.android.storage.room.model.Tag).\n"
              + " Expected:\n" + _infoTags + "\n"
              + " Found:\n" + _existingTags);
    }
    final HashMap<String, TableInfo.Column> _columnsAlbumInfo = new HashMap<String, TableInfo.Column>(2);
    // albumId is the sole key column (position 1); customCoverId is NOT NULL but outside the key,
    // and no foreign keys or indices are expected.
    _columnsAlbumInfo.put("albumId", new TableInfo.Column("albumId", "INTEGER", true, 1));
    _columnsAlbumInfo.put("customCoverId", new TableInfo.Column("customCoverId", "INTEGER", true, 0));
    final HashSet<TableInfo.ForeignKey> _foreignKeysAlbumInfo = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesAlbumInfo = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoAlbumInfo = new TableInfo("album_info", _columnsAlbumInfo, _foreignKeysAlbumInfo, _indicesAlbumInfo);
    final TableInfo _existingAlbumInfo = TableInfo.read(_db, "album_info");
    if (! _infoAlbumInfo.equals(_existingAlbumInfo)) {
      throw new IllegalStateException("Migration didn't properly handle album_info(com.mimero.android.storage.room.model.Album.Info).\n"
              + " Expected:\n" + _infoAlbumInfo + "\n"
              + " Found:\n" + _existingAlbumInfo);
    }
    final HashMap<String, TableInfo.Column> _columnsFavourites = new HashMap<String, TableInfo.Column>(1);
    // favourites, labelledPhotos and geoTaggedPhotos are all expected to have the same shape: one
    // NOT NULL photoId key column and nothing else.
    _columnsFavourites.put("photoId", new TableInfo.Column("photoId", "INTEGER", true, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysFavourites = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesFavourites = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoFavourites = new TableInfo("favourites", _columnsFavourites, _foreignKeysFavourites, _indicesFavourites);
    final TableInfo _existingFavourites = TableInfo.read(_db, "favourites");
    if (! _infoFavourites.equals(_existingFavourites)) {
      throw new IllegalStateException("Migration didn't properly handle favourites(com.mimero.android.storage.room.model.meta.Favourite).\n"
              + " Expected:\n" + _infoFavourites + "\n"
              + " Found:\n" + _existingFavourites);
    }
    final HashMap<String, TableInfo.Column> _columnsLabelledPhotos = new HashMap<String, TableInfo.Column>(1);
    _columnsLabelledPhotos.put("photoId", new TableInfo.Column("photoId", "INTEGER", true, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysLabelledPhotos = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesLabelledPhotos = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoLabelledPhotos = new TableInfo("labelledPhotos", _columnsLabelledPhotos, _foreignKeysLabelledPhotos, _indicesLabelledPhotos);
    final TableInfo _existingLabelledPhotos = TableInfo.read(_db, "labelledPhotos");
    if (! _infoLabelledPhotos.equals(_existingLabelledPhotos)) {
      throw new IllegalStateException("Migration didn't properly handle labelledPhotos(com.mimero.android.storage.room.model.meta.LabelledPhoto).\n"
              + " Expected:\n" + _infoLabelledPhotos + "\n"
              + " Found:\n" + _existingLabelledPhotos);
    }
    final HashMap<String, TableInfo.Column> _columnsGeoTaggedPhotos = new HashMap<String, TableInfo.Column>(1);
    _columnsGeoTaggedPhotos.put("photoId", new TableInfo.Column("photoId", "INTEGER", true, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysGeoTaggedPhotos = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesGeoTaggedPhotos = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoGeoTaggedPhotos = new TableInfo("geoTaggedPhotos", _columnsGeoTaggedPhotos, _foreignKeysGeoTaggedPhotos, _indicesGeoTaggedPhotos);
    final TableInfo _existingGeoTaggedPhotos = TableInfo.read(_db, "geoTaggedPhotos");
    if (! _infoGeoTaggedPhotos.equals(_existingGeoTaggedPhotos)) {
      throw new IllegalStateException("Migration didn't properly handle geoTaggedPhotos(com.mimero.android.storage.room.model.meta.GeoTaggedPhoto).\n"
              + " Expected:\n" + _infoGeoTaggedPhotos + "\n"
              + " Found:\n" + _existingGeoTaggedPhotos);
    }
  }
}
