/*
 * Marker interface; ThumbnailAdapter2 casts its instance to ThumbnailFragment.
 */
package app.gallery.thumbs.list

interface SelectableItemListener<T>
