package com.gallery.app.data.repository

/** The album list and album actions, under the name the album repository implements them by. */
typealias AlbumStore = app.vocabulary.store.AlbumRepository
