package app.frame;

import vision.proto.GeneratedMessageLite;
import vision.proto.MessageLiteOrBuilder;
import vision.proto.Parser;
import vision.proto.ProtobufList;

/**
 * A lite protocol-buffer message with an int bit field, a repeated list of strings and two int
 * fields. It is served to the runtime through dynamicMethod in the same way as DetectionResult.
 */
public final class LabelItem extends GeneratedMessageLite<LabelItem, LabelItem.Builder> implements MessageLiteOrBuilder {
    public static final LabelItem DEFAULT_INSTANCE;
    public static volatile Parser<LabelItem> parser;
    public int presenceBits;
    /**
     * Begins as the list from emptyProtobufList, never null.
     */
    public ProtobufList<String> classNames = emptyProtobufList();
    public int minVersion;
    public int maxVersion;

    @Override
    public final Object dynamicMethod(int operation, Object obj, Object obj2) {
        Parser localParser;
        LabelItem defaultInstance;
        // The 1-based operation is translated through ProtoEnumMap.switchMap. For example,
        // operation 5 reads switchMap[4], which is 2, and yields a new Builder. Unmapped slots
        // hold 0 and reach the throwing default.
        switch (ProtoEnumMap.switchMap[operation - 1]) {
            case 1:
                return new LabelItem();
            case 2:
                return new Builder(null);
            case 3:
                // The array is handed to newMessageInfo unchanged, together with DEFAULT_INSTANCE
                // as the prototype.
                Object[] objs = new Object[]{"", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objs);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The volatile read, the locked recheck and the final assignment ensure concurrent
                // first calls create a single shared parser, which is then returned to every later
                // call without locking.
                localParser = parser;
                if (localParser == null) {
                    synchronized (LabelItem.class) {
                        localParser = parser;
                        if (localParser == null) {
                            defaultInstance = DEFAULT_INSTANCE;
                            localParser = new DefaultInstanceBasedParser<>(defaultInstance);
                            parser = localParser;
                        }
                    }
                }
                return localParser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LabelItem, Builder> implements MessageLiteOrBuilder {
        /**
         * The argument is unused, and the builder always wraps DEFAULT_INSTANCE.
         */
        public Builder(ProtoEnumMap enumMap) {
            super(DEFAULT_INSTANCE);
        }
    }

    static {
        // Registration puts this instance in the base class map under LabelItem.class, so lookups
        // by class find the same object that case 4 returns.
        DEFAULT_INSTANCE = new LabelItem();
        GeneratedMessageLite.defaultInstanceMap.put(LabelItem.class, DEFAULT_INSTANCE);
    }
}
