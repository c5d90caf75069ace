package app.model.spec.typed;

import a.a.d.b.g_2;
import a.a.d.b.s;

public class LabelledDeleteAllAdapter extends s {
    public LabelledDeleteAllAdapter(LabelledPhotosDaoImpl labelledDao, g_2 database) {
        super(database);
    }

    @Override
    public String a() {
        // With no WHERE clause, every row in labelledPhotos is removed.
        return "DELETE FROM labelledPhotos";
    }
}
