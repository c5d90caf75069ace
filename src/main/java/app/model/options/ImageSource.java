package app.model.options;

import app.frame.ProtoEnumMap;
import vision.proto.*;

public final class ImageSource extends GeneratedMessageLite<ImageSource, ImageSource.Builder> implements MessageLiteOrBuilder {
    public static final ImageSource DEFAULT_INSTANCE;
    public static volatile Parser<ImageSource> PARSER;
    public int bitField0_;
    public int source_;
    public String path_ = "";
    public String name_ = "";
    public String url_ = "";
    public String token_ = "";

    public enum Source implements EnumLite {
        SOURCE_UNKNOWN(0),
        APP_ASSET(1),
        LOCAL(2),
        CLOUD(3),
        SDK_BUILT_IN(4);
        
        public final int number;

        private Source(int i) {
            this.number = i;
        }

        public static EnumVerifier internalGetVerifier() {
            return SourceVerifier.INSTANCE;
        }

        @Override
        public final int getNumber() {
            return this.number;
        }
    }

    static {
        ImageSource imageSource = new ImageSource();
        DEFAULT_INSTANCE = imageSource;
        GeneratedMessageLite.defaultInstanceMap.put(ImageSource.class, imageSource);
    }

    // Serves the runtime's requests for this message type, selected through the switch map.
    @Override
    public final Object dynamicMethod(int method, Object argument, Object secondArgument) {
        int i = ProtoEnumMap.switchMap[method - 1];
        if (i == 1) {
            return new ImageSource();
        }
        if (i != 2) {
            if (i == 3) {
                return newMessageInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", Source.internalGetVerifier(), "", ""});
            }
            if (i == 4) {
                return DEFAULT_INSTANCE;
            }
            if (i == 5) {
                Parser<ImageSource> parser = PARSER;
                if (parser == null) {
                    synchronized (ImageSource.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ImageSource, Builder> implements MessageLiteOrBuilder {
        // The switch-map class serves only as a marker; the argument is unused.
        public Builder(ProtoEnumMap marker) {
            super(ImageSource.DEFAULT_INSTANCE);
        }
    }
}
