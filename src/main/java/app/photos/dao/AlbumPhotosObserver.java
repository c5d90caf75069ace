package app.photos.dao;

import java.util.Set;

public class AlbumPhotosObserver extends a.a.d.b.e_2.Observer {

    public final AlbumPhotosLiveData liveData;

    public AlbumPhotosObserver(AlbumPhotosLiveData liveData, String firstTableName, String... moreTables) {
        super(firstTableName, moreTables);
        this.liveData = liveData;
    }

    /**
     * Ignores the changed-table set; every notification goes straight to liveData.a().
     */
    @Override
    public void a(Set<String> tables) {
        liveData.a();
    }
}
