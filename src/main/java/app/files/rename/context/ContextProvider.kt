/*
 * An empty marker interface with no members; implementing it only adds the type.
 */
package app.files.rename.context

interface ContextProvider
