package app.vocabulary.model

/**
 * Keeps groups in argument order; since TagGroup compares by identity, passing the same instance
 * twice keeps only one.
 */
class TagGroupSet(vararg groups: TagGroup) : LinkedHashSet<TagGroup>(groups.toList()) {

    fun indexOfGroup(group: TagGroup): Int {
        // Walks the set in order and returns -1 if the group is absent.
        return this.indexOf(group)
    }

    fun getGroup(index: Int): TagGroup {
        // Walks to the index and throws IndexOutOfBoundsException outside 0 until size.
        return this.elementAt(index)
    }
}
