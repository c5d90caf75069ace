package app.photos.dao;

import java.util.Set;

@SuppressWarnings("deprecation")
public class TagInfoByPhotoObserver extends a.a.d.b.e_2.Observer {
  public final TagInfoByPhotoLiveData liveData;

  public TagInfoByPhotoObserver(TagInfoByPhotoLiveData liveData, String table, String... tables) {
    super(table, tables);
    this.liveData = liveData;
  }

  @Override
  public void a(Set<String> tables) {
    liveData.a();
  }
}
