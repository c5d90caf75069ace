/*
 * Suspending wrapper returning the photo ids held in mediaSpec.allPhotoIds.
 */
package app.album.repository

suspend fun LocalPhotoRepository.loadAllIds(): List<Long> = mediaSpec.allPhotoIds
