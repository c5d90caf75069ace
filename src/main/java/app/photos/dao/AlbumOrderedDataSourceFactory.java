/*
 * Creates a new AlbumOrderedDataSource whenever paging needs one. Each source shares the held
 * query and uses the database obtained from the stored AlbumDaoImpl.
 */
package app.photos.dao;

import android.arch.paging.DataSource;
import android.arch.persistence.room.RoomSQLiteQuery;
import app.model.entity.Album;

@SuppressWarnings("deprecation")
public class AlbumOrderedDataSourceFactory extends DataSource.Factory<Integer,Album > {
  public final RoomSQLiteQuery query;

  public final AlbumDaoImpl database;

  public AlbumOrderedDataSourceFactory(AlbumDaoImpl database, RoomSQLiteQuery query) {
    super();
    this.database = database;
    this.query = query;
  }

  @Override
  public DataSource create() {
    // The watched tables are photos, favourites and album_info, and no load is wrapped in a
    // transaction.
    return new AlbumOrderedDataSource(this,AlbumDaoImpl.getDatabase(database),query,false,"photos","favourites","album_info");
  }
}
