/*
 * Gives the paging library a fresh AlbumDataSource each time it asks for one. Every source reuses
 * the same prepared query and the database returned by AlbumDaoImpl.getDatabase for the stored
 * dao.
 */
package app.photos.dao;

import android.arch.paging.DataSource;
import android.arch.persistence.room.RoomSQLiteQuery;
import app.model.entity.Album;

@SuppressWarnings("deprecation")
public class AlbumDataSourceFactory extends DataSource.Factory<Integer,Album > {
  public final RoomSQLiteQuery query;

  public final AlbumDaoImpl database;

  public AlbumDataSourceFactory(AlbumDaoImpl database, RoomSQLiteQuery query) {
    super();
    this.database = database;
    this.query = query;
  }

  @Override
  public DataSource create() {
    // Pages load outside a transaction, and a write to photos, album_info or favourites
    // invalidates the source that is returned.
    return new AlbumDataSource(this,AlbumDaoImpl.getDatabase(database),query,false,"photos","album_info","favourites");
  }
}
