/*
 * Upgrades the Room schema from version 1 to 2, adding to photos a non-null isPrivate flag
 * defaulting to 0 and a nullable name.
 */
package app.db.migration2

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration

object PhotoMigration : Migration(1,2) {
    val MIGRATION get() = this

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'photos' ADD COLUMN 'isPrivate' INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE 'photos' ADD COLUMN 'name' TEXT ")
    }
}
