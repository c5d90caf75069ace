package app.photos.dao;

import a.a.d.a.f_2;
import a.a.d.b.b_2;
import a.a.d.b.g_2;
import app.photos.model.Tag;

@SuppressWarnings("unchecked")
public class TagUpdateAdapter extends b_2 {
  public TagUpdateAdapter(TagDaoImpl dao, g_2 __db) {
    super(__db);
  }

  @Override
  public String a() {
    // id appears twice. Placeholder 1 sets it and placeholder 8 selects the row, both from
    // value.id, so the key itself never changes. OR IGNORE skips a row that would break a
    // constraint.
    return "UPDATE OR IGNORE `tags` SET `id` = ?,`name` = ?,`photoId` = ?,`groupId` = ?,`parentId` = ?,`entityId` = ?,`accuracy` = ? WHERE `id` = ?";
  }

  @Override
  public void a(f_2 stmt, Object obj) {
    Tag value = (Tag) obj;
    // values are bound on the framework statement's delegate
    a.a.d.a.a.f_2 frameworkStmt = (a.a.d.a.a.f_2) stmt;
    if (value.id == null) {
      frameworkStmt.a.bindNull(1);
    } else {
      frameworkStmt.a.bindLong(1, value.id);
    }
    if (value.name == null) {
      frameworkStmt.a.bindNull(2);
    } else {
      frameworkStmt.a.bindString(2, value.name);
    }
    frameworkStmt.a.bindLong(3, value.getPhotoId());
    frameworkStmt.a.bindLong(4, value.getGroupId());
    frameworkStmt.a.bindLong(5, value.getParentId());
    if (value.entityId == null) {
      frameworkStmt.a.bindNull(6);
    } else {
      frameworkStmt.a.bindString(6, value.entityId);
    }
    if (value.accuracy == null) {
      frameworkStmt.a.bindNull(7);
    } else {
      frameworkStmt.a.bindDouble(7, value.accuracy);
    }
    // With a null id the WHERE clause compares against NULL and updates no row.
    if (value.id == null) {
      frameworkStmt.a.bindNull(8);
    } else {
      frameworkStmt.a.bindLong(8, value.id);
    }
  }
}
