/*
 * Configures a stage: an InputConfig, a Scale and a FormatConfig, with bits 0x1 for inputConfig,
 * 0x2 for scale and 0x4 for formatConfig. The input config comes from the c() result of a builder,
 * while the scale and format are taken as finished messages and null-checked. The static
 * forwarders take the message as their first argument.
 */
package app.model.options;

public final class StageConfig extends ya<StageConfig, StageConfig.Builder> implements db {
    public static final StageConfig DEFAULT_INSTANCE;
    public static volatile lb<StageConfig> PARSER;
    public int bitField0_;
    public InputConfig inputConfig_;
    public FormatConfig formatConfig_;
    /**
     * scale_ gets bit 0x2 although it is declared after formatConfig_, which gets 0x4; the bits
     * follow the setters, not the field order.
     */
    public Scale scale_;

    static {
        StageConfig stageConfig = new StageConfig();
        DEFAULT_INSTANCE = stageConfig;
        ya.a_4.put(StageConfig.class, stageConfig);
    }

    public static final class Builder extends ya.zza<StageConfig, Builder> implements db {
        public Builder() {
            // Public no-argument constructor for direct use; the marker form delegates to it.
            super(StageConfig.DEFAULT_INSTANCE);
        }

        // The switch-map class serves only as a marker; the argument is unused.
        public Builder(h_2 marker) {
            this();
        }
    }

    // Serves the runtime's requests for this message type, selected through the switch map.
    @Override
    public final Object a(int method, Object argument, Object secondArgument) {
        // method 0 indexes -1 and throws ArrayIndexOutOfBoundsException.
        int i = h_2.a[method - 1];
        if (i == 1) {
            return new StageConfig();
        }
        if (i != 2) {
            if (i == 3) {
                return ya.a(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            }
            if (i == 4) {
                return DEFAULT_INSTANCE;
            }
            if (i == 5) {
                lb<StageConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (StageConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ya.zzb<>(DEFAULT_INSTANCE);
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

    public final void setInputConfig(InputConfig.Builder builder) {
        // There is no null check here: a null builder throws NullPointerException on c() before
        // any field changes.
        this.inputConfig_ = (InputConfig) builder.c();
        this.bitField0_ |= 1;
    }

    public final void setFormatConfig(FormatConfig formatConfig) {
        // After the null check, the given reference itself is stored.
        if (formatConfig != null) {
            this.formatConfig_ = formatConfig;
            this.bitField0_ |= 4;
            return;
        }
        throw new NullPointerException();
    }

    public final void setScale(Scale scale) {
        // A null scale skips the if and throws, leaving scale_ and bit 0x2 unchanged.
        if (scale != null) {
            this.scale_ = scale;
            this.bitField0_ |= 2;
            // Example: setInputConfig then setScale gives bitField0_ 0x3; adding setFormatConfig
            // makes it 0x7.
            return;
        }
        throw new NullPointerException();
    }

    public static void setInputConfig(StageConfig message, InputConfig.Builder builder) {
        message.setInputConfig(builder);
    }

    public static void setScale(StageConfig message, Scale scale) {
        message.setScale(scale);
    }

    public static void setFormatConfig(StageConfig message, FormatConfig formatConfig) {
        message.setFormatConfig(formatConfig);
    }
}
