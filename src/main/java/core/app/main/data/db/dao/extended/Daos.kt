/*
 * Plain aliases: code may use either name, and SettingsDao is the very FavouritesDao interface.
 */
package core.app.main.data.db.dao.extended

// Database's DAO types under the names its accessors give them, each the interface its Room implementation has.

typealias PhotoTagDao = app.model.spec.typed.MediaResolver

typealias SettingsDao = app.model.spec.typed.FavouritesDao

typealias SyncStateDao = app.model.spec.typed.TagResolver
