package app.vocabulary.model

open class TagGroup(val name: String) : LinkedHashSet<TagGroup.Parent>() {

    // A group is equal only to itself: two groups with the same (or no) parents must stay apart in a TagGroupSet.
    override fun equals(other: Any?) = this === other

    override fun hashCode() = System.identityHashCode(this)

    fun addParent(parentName: String, vararg children: String) {
        add(Parent(parentName, *children))
    }

    // Matches the group's own name, any parent's name, or any child of a parent.
    fun containsChild(child: String): Boolean {
        if (name == child) return true
        if (this.any { it.name == child }) return true
        return this.any { it.hasChild(child) }
    }

    fun addParents(vararg parentNames: String) {
        addAll(parentNames.map { Parent(it) })
    }

    fun findParentName(child: String): String? {
        return this.firstOrNull { it.hasChild(child) }?.name
    }

    // The parent's own name is stored among its children.
    class Parent(
        val name: String,
        vararg children: String
    ) : HashSet<String>(listOf(name, *children)) {

        fun hasChild(child: String): Boolean {
            if (name == child) return true
            return super.contains(child)
        }
    }
}
