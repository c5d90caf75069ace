package app.photos.dao;

import a.a.d.b.g_2;
import a.a.d.b.s;

@SuppressWarnings("deprecation")
public class DeletePhotosByAlbumStatement extends s {
  public DeletePhotosByAlbumStatement(AlbumDaoImpl dao, g_2 __db) {
    super(__db);
  }

  @Override
  public String a() {
    // One placeholder, the album id. In SQLite an unbound placeholder counts as NULL and removes
    // nothing.
    return "DELETE FROM photos WHERE albumId = ?";
  }
}
