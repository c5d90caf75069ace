package app.model.options;

import app.frame.ProtoEnumMap;
import vision.proto.*;

public final class DetectorOptions extends GeneratedMessageLite<DetectorOptions, DetectorOptions.Builder> implements MessageLiteOrBuilder {
    public static final DetectorOptions DEFAULT_INSTANCE;
    public static volatile Parser<DetectorOptions> PARSER;
    public int bitField0_;
    public InputConfig inputConfig_;
    public ModelType modelType_;
    public FormatConfig formatConfig_;

    static {
        DetectorOptions detectorOptions = new DetectorOptions();
        DEFAULT_INSTANCE = detectorOptions;
        GeneratedMessageLite.defaultInstanceMap.put(DetectorOptions.class, detectorOptions);
    }

    // Serves the runtime's requests for this message type, selected through the switch map.
    @Override
    public final Object dynamicMethod(int method, Object argument, Object secondArgument) {
        int i = ProtoEnumMap.switchMap[method - 1];
        if (i == 1) {
            return new DetectorOptions();
        }
        if (i != 2) {
            if (i == 3) {
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            }
            if (i == 4) {
                return DEFAULT_INSTANCE;
            }
            if (i == 5) {
                Parser<DetectorOptions> parser = PARSER;
                if (parser == null) {
                    synchronized (DetectorOptions.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<DetectorOptions, Builder> implements MessageLiteOrBuilder {
        // The switch-map class serves only as a marker; the argument is unused.
        public Builder(ProtoEnumMap marker) {
            super(DetectorOptions.DEFAULT_INSTANCE);
        }
    }
}
