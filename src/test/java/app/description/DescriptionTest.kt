package app.description

import app.description.value.ValueDescription
import org.junit.Assert.assertEquals
import org.junit.Test

class DescriptionTest {

    private fun describe(value: Any?) =
        StringDescription().appendDescribable(ValueDescription(value)).toString()

    @Test
    fun describesValuesByType() {
        assertEquals("\"a\\\"b\\n\"", describe("a\"b\n"))
        assertEquals("<5L>", describe(5L))
        assertEquals("<5>", describe(5))
        assertEquals("null", describe(null))
        assertEquals("[<1>, \"x\"]", describe(arrayOf(1, "x")))
    }

    @Test
    fun fallsBackWhenToStringThrows() {
        val broken = object { override fun toString(): String = throw IllegalStateException() }
        assertEquals("<" + broken.javaClass.name + "@" + Integer.toHexString(broken.hashCode()) + ">",
            StringDescription().appendValue(broken).toString())
    }
}
