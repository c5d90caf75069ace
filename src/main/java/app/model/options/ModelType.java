package app.model.options;

import app.frame.ProtoEnumMap;
import vision.proto.*;

public final class ModelType extends GeneratedMessageLite<ModelType, ModelType.Builder> implements MessageLiteOrBuilder {
    public static final ModelType DEFAULT_INSTANCE;
    public static volatile Parser<ModelType> PARSER;
    public int bitField0_;
    public int stableVersion_;
    public int latestVersion_;

    public enum Value implements EnumLite {
        UNKNOWN_MODEL_TYPE(0),
        STABLE_MODEL(1),
        LATEST_MODEL(2);
        
        public final int number;

        private Value(int i) {
            this.number = i;
        }

        public static EnumVerifier internalGetVerifier() {
            return ModelTypeVerifier.INSTANCE;
        }

        @Override
        public final int getNumber() {
            return this.number;
        }
    }

    static {
        ModelType modelType = new ModelType();
        DEFAULT_INSTANCE = modelType;
        GeneratedMessageLite.defaultInstanceMap.put(ModelType.class, modelType);
    }

    // Serves the runtime's requests for this message type, selected through the switch map.
    @Override
    public final Object dynamicMethod(int method, Object argument, Object secondArgument) {
        int i = ProtoEnumMap.switchMap[method - 1];
        if (i == 1) {
            return new ModelType();
        }
        if (i != 2) {
            if (i == 3) {
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", Value.internalGetVerifier()});
            }
            if (i == 4) {
                return DEFAULT_INSTANCE;
            }
            if (i == 5) {
                Parser<ModelType> parser = PARSER;
                if (parser == null) {
                    synchronized (ModelType.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            } else if (i == 6) {
                return (byte) 1;
            } else {
                if (i == 7) {
                    return null;
                }
                throw new UnsupportedOperationException();
            }
        } else {
            return new Builder(null);
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ModelType, Builder> implements MessageLiteOrBuilder {
        // The switch-map class serves only as a marker; the argument is unused.
        public Builder(ProtoEnumMap marker) {
            super(ModelType.DEFAULT_INSTANCE);
        }
    }
}
