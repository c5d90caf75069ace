package app.model.options

import app.vision.api.label.LabelOptions
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import vision.proto.ByteString
import vision.proto.GeneratedProtoMessage

class ProtoMessageTest {

    @Test
    fun messageIsBuiltSerialisedParsedAndPrinted() {
        val input = InputConfig.DEFAULT_INSTANCE.dynamicMethod(5, null, null) as InputConfig.Builder
        input.copyOnWrite()
        InputConfig.setTimestamp(input.instance, 1234L)
        InputConfig.setFlag1(input.instance, true)
        val stage = StageConfig.DEFAULT_INSTANCE.dynamicMethod(5, null, null) as StageConfig.Builder
        stage.copyOnWrite()
        StageConfig.setInputConfig(stage.instance, input)
        StageConfig.setScale(stage.instance, LabelOptions(0.7f, null).toProto())
        val built = stage.build()
        // a builder changes a copy once it has built
        input.copyOnWrite()
        InputConfig.setTimestamp(input.instance, 99L)
        assertEquals(1234L, built.inputConfig_.timestamp_)

        val parsed = GeneratedProtoMessage.parseFrom(StageConfig.DEFAULT_INSTANCE, built.toByteArray())
        assertEquals(built.bitField0_, parsed.bitField0_)
        assertEquals(1234L, parsed.inputConfig_.timestamp_)
        assertTrue(parsed.inputConfig_.flag1_)
        assertEquals(0.7f, parsed.scale_.value_, 0f)
        assertNull(parsed.formatConfig_)

        // a field this message does not declare is kept, written back and printed under its number
        val withUnknown = built.toByteArray() + byteArrayOf((9 shl 3 or 2).toByte(), 3, 'a'.toByte(), '"'.toByte(), 10)
        val reparsed = GeneratedProtoMessage.parseFrom(StageConfig.DEFAULT_INSTANCE, withUnknown)
        assertArrayEquals(withUnknown, reparsed.toByteArray())
        assertTrue(reparsed.toString(), reparsed.toString().endsWith("@" + Integer.toHexString(reparsed.hashCode()) + "\n9: \"a\\\"\\n\""))
        assertEquals(ByteString.copyFromUtf8("bc"), ByteString.copyFromUtf8("abcd").substring(1, 3))
    }
}
