package app.photos.dao;

import a.a.d.b.g_2;
import a.a.d.b.s;

@SuppressWarnings("deprecation")
public class TagDeleteAllStatement extends s {
  public TagDeleteAllStatement(TagDaoImpl dao, g_2 __db) {
    super(__db);
  }

  @Override
  public String a() {
    // No WHERE clause and no placeholders: every row of tags goes when this runs.
    return "DELETE FROM tags";
  }
}
