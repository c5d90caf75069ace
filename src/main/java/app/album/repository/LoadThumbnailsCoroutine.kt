/*
 * Suspending wrapper returning the media that mediaSpec lists for album id.
 */
package app.album.repository

import app.model.entity.Media

suspend fun LocalPhotoRepository.loadThumbnails(id: Long): List<Media> = mediaSpec.getPhotosByAlbum(id)
