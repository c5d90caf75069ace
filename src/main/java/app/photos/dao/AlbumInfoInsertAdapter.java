package app.photos.dao;

import a.a.d.a.f_2;
import a.a.d.b.c_2;
import a.a.d.b.g_2;
import app.model.entity.Album;

@SuppressWarnings("unchecked")
public class AlbumInfoInsertAdapter extends c_2 {
  public AlbumInfoInsertAdapter(AlbumDaoImpl dao, g_2 __db) {
    super(__db);
  }

  @Override
  public String a() {
    // OR REPLACE deletes a row that clashes on a unique key and inserts this one, so saving again
    // keeps one row per key.
    return "INSERT OR REPLACE INTO `album_info`(`albumId`,`customCoverId`) VALUES (?,?)";
  }

  @Override
  public void a(f_2 stmt, Object obj) {
    Album.Info value = (Album.Info) obj;
    // values are bound on the framework statement's delegate
    a.a.d.a.a.f_2 frameworkStmt = (a.a.d.a.a.f_2) stmt;
    // Both values bind as plain numbers; this adapter never writes NULL.
    frameworkStmt.a.bindLong(1, value.albumId);
    frameworkStmt.a.bindLong(2, value.customCoverId);
  }
}
