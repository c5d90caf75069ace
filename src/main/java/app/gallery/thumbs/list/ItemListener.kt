/*
 * Marker interface for item listeners, with an empty abstract base.
 */
package app.gallery.thumbs.list

interface ItemListener<T> {

    abstract class SimpleItemListener<T> : ItemListener<T>
}
