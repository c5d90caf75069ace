package app.model.options;

import app.frame.ProtoEnumMap;
import vision.proto.*;

public final class FormatConfig extends GeneratedMessageLite<FormatConfig, FormatConfig.Builder> implements MessageLiteOrBuilder {
    public static final FormatConfig DEFAULT_INSTANCE;
    public static volatile Parser<FormatConfig> PARSER;
    public int bitField0_;
    public int format_;
    public int stride_;
    public int size_;

    public enum Format implements EnumLite {
        UNKNOWN_FORMAT(0),
        NV16(1),
        NV21(2),
        YV12(3),
        BITMAP(4);
        
        public final int number;

        private Format(int i) {
            this.number = i;
        }

        public static EnumVerifier internalGetVerifier() {
            return FormatVerifier.INSTANCE;
        }

        @Override
        public final int getNumber() {
            return this.number;
        }
    }

    static {
        FormatConfig formatConfig = new FormatConfig();
        DEFAULT_INSTANCE = formatConfig;
        GeneratedMessageLite.defaultInstanceMap.put(FormatConfig.class, formatConfig);
    }

    public final void setFormat(Format format) {
        if (format == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.format_ = format.number;
    }

    public static void setStride(FormatConfig message, int stride) {
        message.bitField0_ |= 2;
        message.stride_ = stride;
    }

    // Serves the runtime's requests for this message type, selected through the switch map.
    @Override
    public final Object dynamicMethod(int method, Object argument, Object secondArgument) {
        int i = ProtoEnumMap.switchMap[method - 1];
        if (i == 1) {
            return new FormatConfig();
        }
        if (i != 2) {
            if (i == 3) {
                return newMessageInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", Format.internalGetVerifier(), "", ""});
            }
            if (i == 4) {
                return DEFAULT_INSTANCE;
            }
            if (i == 5) {
                Parser<FormatConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (FormatConfig.class) {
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

    public static void setFormat(FormatConfig message, Format format) {
        message.setFormat(format);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<FormatConfig, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(FormatConfig.DEFAULT_INSTANCE);
        }

        // The switch-map class serves only as a marker; the argument is unused.
        public Builder(ProtoEnumMap marker) {
            this();
        }
    }
}
