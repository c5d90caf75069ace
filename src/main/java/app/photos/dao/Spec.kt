package app.photos.dao

/**
 * Declares no members, so it acts only as a type marker.
 */
interface Spec
