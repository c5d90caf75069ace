package core.app.main.data.db.dao.history

// Database's DAO type under the name its accessor gives it, the interface its Room implementation has.

typealias SearchHistoryDao = app.media.photos.query.Keyed
