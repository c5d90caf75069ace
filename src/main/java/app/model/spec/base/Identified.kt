/*
 * Marker interface with no members, so implementing it adds no obligations.
 */
package app.model.spec.base

interface Identified
