package com.mimero.android.ui.adapter

/**
 * The photo viewer's pager adapter, as the bottom-bar click listeners name it.
 */
typealias PhotoViewerAdapter = app.album.list.PhotoPagerAdapter
