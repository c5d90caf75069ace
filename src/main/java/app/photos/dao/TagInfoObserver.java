package app.photos.dao;

import java.util.Set;

/**
 * Watches the tables given at construction and forwards each notification to its LiveData.
 */
@SuppressWarnings("deprecation")
public class TagInfoObserver extends a.a.d.b.e_2.Observer {
  public final TagInfoLiveData liveData;

  public TagInfoObserver(TagInfoLiveData liveData, String table, String... tables) {
    super(table, tables);
    this.liveData = liveData;
  }

  /**
   * The changed-table set is ignored; any change calls a().
   */
  @Override
  public void a(Set<String> tables) {
    liveData.a();
  }
}
