package app.model.spec.typed;

import android.database.Cursor;

import a.a.d.b.b_2;
import a.a.d.b.c_2;
import a.a.d.b.g_2;
import a.a.d.b.i_2;

import app.photo.favourite.LabelledPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * Each write method follows the same order: f(), one adapter call, then h(), with g() in finally.
 */
public class LabelledPhotosDaoImpl implements MediaResolver {
    public final g_2 database;
    public final c_2 insertAdapter;
    public final b_2 deleteAdapter;
    public final b_2 updateAdapter;

    public LabelledPhotosDaoImpl(final g_2 database) {

        super();
        this.database = database;
        this.insertAdapter = new LabelledInsertAdapter(this,database);
        this.deleteAdapter = new LabelledDeleteAdapter(this,database);
        this.updateAdapter = new LabelledUpdateAdapter(this,database);
        new LabelledDeleteAllAdapter(this,database);

    }

    @Override
    public int update(final LabelledPhoto labelledPhoto) {
        // h() runs only if the adapter call returns. g() runs on every path, so an exception skips
        // h() but not g().
        this.database.f();
        try {
            int delta = 0+this.updateAdapter.a(labelledPhoto);
            this.database.h();
            return delta;
        } finally {
            this.database.g();
        }
    }

    @Override
    public int delete(final LabelledPhoto labelledPhoto) {
        this.database.f();
        try {
            int delta = 0+this.deleteAdapter.a(labelledPhoto);
            this.database.h();
            return delta;
        } finally {
            this.database.g();
        }
    }

    @Override
    public long insert(final LabelledPhoto labelledPhoto) {
        this.database.f();
        try {
            long id = this.insertAdapter.a(labelledPhoto);
            this.database.h();
            return id;
        } finally {
            this.database.g();
        }
    }

    @Override
    public List<Long> idsOf(final List<? extends LabelledPhoto> labelledPhotos) {
        this.database.f();
        try {
            final List<Long> ids = this.insertAdapter.a(labelledPhotos);
            this.database.h();
            return ids;
        } finally {
            this.database.g();
        }
    }

    @Override
    public int positionsOf(final List<? extends LabelledPhoto> labelledPhotos) {
        this.database.f();
        try {
            int delta = 0+this.deleteAdapter.a(labelledPhotos);
            this.database.h();
            return delta;
        } finally {
            this.database.g();
        }
    }

    @Override
    public int countOf(final List<? extends LabelledPhoto> labelledPhotos) {
        this.database.f();
        try {
            int delta = 0+this.updateAdapter.a(labelledPhotos);
            this.database.h();
            return delta;
        } finally {
            this.database.g();
        }
    }

    /**
     * Lists photos.id values absent from labelledPhotos, in cursor order. It returns an empty list
     * when every photo is labelled.
     */
    public List<Long> findUnlabelledPhotoIds() {
        // No placeholders are bound. SQLite reads a bare table name after IN as that table's rows,
        // which needs a single-column table.
        final i_2 query = i_2.a("SELECT id FROM photos WHERE id NOT IN labelledPhotos", 0);
        final Cursor cursor = this.database.a(query);
        try {
            // Presized from getCount so the list does not grow while rows are added.
            final List<Long> list = new ArrayList<Long>(cursor.getCount());
            while (cursor.moveToNext()) {
                final Long photoId;
                // A NULL id is kept as a null element rather than dropped or read as 0.
                if (cursor.isNull(0)) {
                    photoId = null;
                } else {
                    photoId = cursor.getLong(0);
                }
                list.add(photoId);
            }
            return list;
        } finally {
            // This runs even when reading throws. The cursor is closed before query.b().
            cursor.close();
            query.b();
        }
    }

}
