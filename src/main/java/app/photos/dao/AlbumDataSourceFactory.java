package app.photos.dao;

import a.a.c.j_2;
import a.a.d.b.i_2;
import app.model.entity.Album;

@SuppressWarnings("deprecation")
public class AlbumDataSourceFactory extends j_2.Factory<Integer,Album > {
  public final i_2 query;

  public final AlbumDaoImpl database;

  public AlbumDataSourceFactory(AlbumDaoImpl database, i_2 query) {
    super();
    this.database = database;
    this.query = query;
  }

  @Override
  public j_2 a() {
    return new AlbumDataSource(this,AlbumDaoImpl.getDatabase(database),query,false,"photos","album_info","favourites");
  }
}
