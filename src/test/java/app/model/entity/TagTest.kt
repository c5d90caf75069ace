package app.model.entity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class TagTest {

    @Test
    fun unknownLabelsGoToExtrasNotToAnEmptyGroup() {
        val group = Tag.groupFor("Unheard-of label")
        assertNotEquals(Tag.dateTagId, Tag.extrasTagId)
        assertEquals(Tag.extrasTagId, group.id)
        assertEquals("Extras", Tag.tagKeys.getGroup(group.id).name)
    }
}
