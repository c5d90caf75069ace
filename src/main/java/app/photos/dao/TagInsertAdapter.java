package app.photos.dao;

import a.a.d.a.f_2;
import a.a.d.b.c_2;
import a.a.d.b.g_2;
import app.photos.model.Tag;

@SuppressWarnings("unchecked")
public class TagInsertAdapter extends c_2 {
  public TagInsertAdapter(TagDaoImpl dao, g_2 __db) {
    super(__db);
  }

  @Override
  public String a() {
    // OR IGNORE skips a row that breaks a constraint without raising an error. Seven placeholders,
    // bound 1 to 7 in column order.
    return "INSERT OR IGNORE INTO `tags`(`id`,`name`,`photoId`,`groupId`,`parentId`,`entityId`,`accuracy`) VALUES (?,?,?,?,?,?,?)";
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
    // photoId, groupId and parentId always bind a number; only id, name, entityId and accuracy can
    // bind NULL.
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
  }
}
