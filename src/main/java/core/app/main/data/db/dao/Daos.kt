/*
 * Type aliases only: each name and its target are the same type and can be used in place of each
 * other.
 */
package core.app.main.data.db.dao

// Database's DAO types under the names its accessors give them, each the interface its Room implementation has.

typealias PhotoDao = app.photos.dao.Spec

typealias AlbumDao = app.photos.dao.MediaSpec

typealias TagDao = app.photos.dao.TagSpec
