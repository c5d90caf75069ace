package app.media.photos.query

import app.model.spec.base.Identified

/**
 * Adds nothing to Identified; implementers only gain the Keyed type.
 */
interface Keyed: Identified
