package app.model.spec.typed;

import a.a.d.b.b_2;
import a.a.d.b.c_2;
import a.a.d.b.g_2;

import app.photo.favourite.GeoTaggedPhoto;

import java.util.List;

/**
 * Each write method follows the same order: f(), one adapter call, then h(), with g() in finally.
 */
public class GeoTaggedPhotosDaoImpl implements TagResolver {
    public final g_2 database;
    public final c_2 insertAdapter;
    public final b_2 deleteAdapter;
    public final b_2 updateAdapter;

    public GeoTaggedPhotosDaoImpl(final g_2 database) {
        super();
        this.database = database;
        this.insertAdapter = new GeoTaggedInsertAdapter(this, database);
        this.deleteAdapter = new GeoTaggedDeleteAdapter(this, database);
        this.updateAdapter = new GeoTaggedUpdateAdapter(this, database);
        new GeoTaggedDeleteAllAdapter(this, database);
    }

    @Override
    public int update(final GeoTaggedPhoto geoTaggedPhoto) {
        // h() runs only if the adapter call returns. g() runs on every path, so an exception skips
        // h() but not g().
        this.database.f();
        try {
            int delta = 0+this.updateAdapter.a(geoTaggedPhoto);
            this.database.h();
            return delta;
        } finally {
            this.database.g();
        }
    }

    @Override
    public int delete(final GeoTaggedPhoto geoTaggedPhoto) {
        this.database.f();
        try {
            int delta = 0 + this.deleteAdapter.a(geoTaggedPhoto);
            this.database.h();
            return delta;
        } finally {
            this.database.g();
        }
    }

    @Override
    public long insert(final GeoTaggedPhoto geoTaggedPhoto) {
        this.database.f();
        try {
            long id = this.insertAdapter.a(geoTaggedPhoto);
            this.database.h();
            return id;
        } finally {
            this.database.g();
        }
    }

    @Override
    public List<Long> idsOf(final List<? extends GeoTaggedPhoto> geoTaggedPhotos) {
        this.database.f();
        try {
            final List<Long> ids = this.insertAdapter.a(geoTaggedPhotos);
            this.database.h();
            return ids;
        } finally {
            this.database.g();
        }
    }

    @Override
    public int positionsOf(final List<? extends GeoTaggedPhoto> geoTaggedPhotos) {
        this.database.f();
        try {
            int delta = 0+this.deleteAdapter.a(geoTaggedPhotos);
            this.database.h();
            return delta;
        } finally {
            this.database.g();
        }
    }

    @Override
    public int countOf(final List<? extends GeoTaggedPhoto> geoTaggedPhotos) {
        this.database.f();
        try {
            int delta = 0 + this.updateAdapter.a(geoTaggedPhotos);
            this.database.h();
            return delta;
        } finally {
            this.database.g();
        }
    }

}
