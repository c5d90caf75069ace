package app.db.migration2

import a.a.d.a.b_2

object PhotoMigration : a.a.d.b.a.a_2(1,2) {
    /**
     * Existing rows get isPrivate 0, matching Media's false default; name is added nullable.
     */
    override fun a(database: b_2) {
        (database as a.a.d.a.a.b_2).b.execSQL("ALTER TABLE 'photos' ADD COLUMN 'isPrivate' INTEGER NOT NULL DEFAULT 0")
        database.b.execSQL("ALTER TABLE 'photos' ADD COLUMN 'name' TEXT ")
    }
}
