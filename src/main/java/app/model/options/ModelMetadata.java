package app.model.options;

import app.frame.ProtoEnumMap;
import vision.proto.*;

public final class ModelMetadata extends GeneratedMessageLite<ModelMetadata, ModelMetadata.Builder> implements MessageLiteOrBuilder {
    public static final ModelMetadata DEFAULT_INSTANCE;
    public static volatile Parser<ModelMetadata> PARSER;
    public int bitField0_;
    public int revision_;
    public long timestampMs_;
    public ModelSettings modelSettings_;

    static {
        ModelMetadata modelMetadata = new ModelMetadata();
        DEFAULT_INSTANCE = modelMetadata;
        GeneratedMessageLite.defaultInstanceMap.put(ModelMetadata.class, modelMetadata);
    }

    // Serves the runtime's requests for this message type, selected through the switch map.
    @Override
    public final Object dynamicMethod(int method, Object argument, Object secondArgument) {
        int i = ProtoEnumMap.switchMap[method - 1];
        if (i == 1) {
            return new ModelMetadata();
        }
        if (i != 2) {
            if (i == 3) {
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", InputTypeVerifier.internalGetVerifier()});
            }
            if (i == 4) {
                return DEFAULT_INSTANCE;
            }
            if (i == 5) {
                Parser<ModelMetadata> parser = PARSER;
                if (parser == null) {
                    synchronized (ModelMetadata.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ModelMetadata, Builder> implements MessageLiteOrBuilder {
        // The switch-map class serves only as a marker; the argument is unused.
        public Builder(ProtoEnumMap marker) {
            super(ModelMetadata.DEFAULT_INSTANCE);
        }
    }
}
