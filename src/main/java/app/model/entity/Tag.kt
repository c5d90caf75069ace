/*
 * Defines the Room row for one tag on one photo, plus a companion that sorts tag names into eleven
 * category groups. Group ids are each category's index in tagKeys, so their values follow its
 * construction order. groupFor finds the first category that claims a name and falls back to
 * Extras; groupOf and keyFor turn that result into a Group or a parent name. Factory builds
 * default tags that always land in Extras.
 */
package app.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.data.dao.ModelDao
import app.vocabulary.categories.ActivitiesCategory
import app.vocabulary.categories.AnimalsCategory
import app.vocabulary.categories.ClothingCategory
import app.vocabulary.categories.EventsCategory
import app.vocabulary.categories.FoodCategory
import app.vocabulary.categories.HomeCategory
import app.vocabulary.categories.PeopleCategory
import app.vocabulary.categories.PlacesCategory
import app.vocabulary.categories.ThingsCategory
import app.vocabulary.categories.VehiclesCategory
import app.vocabulary.model.TagGroup
import app.vocabulary.model.TagGroupSet

@Entity
data class Tag(
    @PrimaryKey(autoGenerate = true)
    @JvmField
    val id: Long?,
    @JvmField
    val name: String,
    val photoId: Long,
    val groupId: Int,
    val parentId: Int,
    @JvmField
    val entityId: String?,
    @JvmField
    val accuracy: Float?
){
    companion object Manager {
        /**
         * Always null, so in Factory every NONE?.x is null and the fallback after ?: is used.
         */
        val NONE: Tag? = null
        val peopleTag = PeopleCategory()
        val placeTag = PlacesCategory()
        val dateTag = ActivitiesCategory()
        val eventTag = EventsCategory()
        val cameraTag = ClothingCategory()
        val colorTag = FoodCategory()
        val ratingTag = HomeCategory()
        val locationTag = ThingsCategory()
        val sceneTag = AnimalsCategory()
        val petTag = VehiclesCategory()
        val extrasKey = TagGroup("Extras")
        /**
         * Argument order fixes the ids below, since each id is that group's index in this set.
         */
        val tagKeys = TagGroupSet(
            peopleTag, placeTag, dateTag, eventTag, cameraTag, colorTag, ratingTag, locationTag, sceneTag, petTag, extrasKey)
        val peopleTagId = tagKeys.indexOfGroup(
            peopleTag
        )
        val placeTagId = tagKeys.indexOfGroup(
            placeTag
        )
        val locationTagId = tagKeys.indexOfGroup(
            locationTag
        )
        val sceneTagId = tagKeys.indexOfGroup(
            sceneTag
        )
        val dateTagId = tagKeys.indexOfGroup(
            dateTag
        )
        val eventTagId = tagKeys.indexOfGroup(
            eventTag
        )
        val colorTagId = tagKeys.indexOfGroup(
            colorTag
        )
        val cameraTagId = tagKeys.indexOfGroup(
            cameraTag
        )
        val petTagId = tagKeys.indexOfGroup(
            petTag
        )
        val ratingTagId = tagKeys.indexOfGroup(
            ratingTag
        )
        val extrasTagId = tagKeys.indexOfGroup(
            extrasKey
        )
        /**
         * Checks the categories in a fixed order that differs from tagKeys, so a name held by two
         * categories resolves to the first one checked, for example location before people. A name
         * held by none goes to Extras.
         */
        fun groupFor(child: String): Group {
            return if(locationTag.containsChild(child)) {
                groupOf(child, locationTagId)
            } else if(sceneTag.containsChild(child)) {
                groupOf(child, sceneTagId)
            } else if(peopleTag.containsChild(child)) {
                groupOf(child, peopleTagId)
            } else if(placeTag.containsChild(child)) {
                groupOf(child, placeTagId)
            } else if(dateTag.containsChild(child)) {
                groupOf(child,
                    dateTagId
                )
            } else if(cameraTag.containsChild(child)) {
                groupOf(child, cameraTagId)
            } else if(petTag.containsChild(child)) {
                groupOf(child, petTagId)
            } else if(colorTag.containsChild(child)) {
                groupOf(child, colorTagId)
            } else if(ratingTag.containsChild(child)) {
                groupOf(child, ratingTagId)
            } else if(eventTag.containsChild(child)) {
                groupOf(child, eventTagId)
            } else {
                groupOf(child,
                    extrasTagId
                )
            }
        }
        /**
         * Builds a Group whose parentId is the index of the first entry in the group that has the
         * child, or -1 when none does, which is what indexOfFirst returns.
         */
        fun groupOf(child: String, groupId: Int): Group {
            val group = tagKeys.getGroup(groupId)
            return Group(groupId, group.name, group.indexOfFirst { it.hasChild(child) })
        }
        fun aliasOf(name: String) = keyFor(name)

        fun groupOf(child: String) = groupFor(child)

        /**
         * Resolves the name's group first, then asks that category for the parent name. An Extras
         * name, and so any name no category holds, yields null.
         */
        fun keyFor(name: String): String? {
            return when (groupFor(name).id) {
                peopleTagId -> peopleTag.findParentName(name)
                placeTagId -> placeTag.findParentName(name)
                locationTagId -> locationTag.findParentName(name)
                sceneTagId -> sceneTag.findParentName(name)
                dateTagId -> dateTag.findParentName(name)
                eventTagId -> eventTag.findParentName(name)
                colorTagId -> colorTag.findParentName(name)
                cameraTagId -> cameraTag.findParentName(name)
                petTagId -> petTag.findParentName(name)
                ratingTagId -> ratingTag.findParentName(name)
                extrasTagId -> null
                else -> null
            }
        }
    }

    object Factory : ModelDao.ModelFactory<String, Tag> {
        val instance get() = this

        /**
         * With NONE null this yields id null (assigned on insert), photoId 0, groupId extrasTagId,
         * parentId 0, entityId empty and accuracy 0.0.
         */
        override fun create(itemId: String): Tag {
            return Tag(NONE?.id, itemId, NONE?.photoId ?: 0, extrasTagId,
                NONE?.parentId?:0, "", NONE?.accuracy ?: 0.0f)
        }
    }

    /**
     * parentId here is the position found by groupOf, not a Tag row's parentId.
     */
    data class Group(val id: Int, val name: String, val parentId: Int)
    {
    }
}
