package app.photos.dao;

import a.a.d.a.f_2;
import a.a.d.b.b_2;
import a.a.d.b.g_2;
import app.photos.model.Tag;

@SuppressWarnings("unchecked")
public class TagDeleteAdapter extends b_2 {
  public TagDeleteAdapter(TagDaoImpl dao, g_2 __db) {
    super(__db);
  }

  @Override
  public String a() {
    // Only the id is bound, so the other fields of the Tag play no part in the delete.
    return "DELETE FROM `tags` WHERE `id` = ?";
  }

  @Override
  public void a(f_2 stmt, Object obj) {
    Tag value = (Tag) obj;
    // values are bound on the framework statement's delegate
    a.a.d.a.a.f_2 frameworkStmt = (a.a.d.a.a.f_2) stmt;
    // A null id binds NULL, and `id` = NULL is never true, so nothing is deleted.
    if (value.id == null) {
      frameworkStmt.a.bindNull(1);
    } else {
      frameworkStmt.a.bindLong(1, value.id);
    }
  }
}
