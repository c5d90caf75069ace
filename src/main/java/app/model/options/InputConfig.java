/*
 * Holds input settings: a timestamp, a type number taken from InputTypeVerifier, and four
 * booleans, with bits in bitField0_ marking the fields that have been set. Each setter writes one
 * field and ORs in its bit: timestamp 0x1, type 0x2, flag1 0x4, flag2 0x8 and flag3 0x10. The
 * static setters take the message as their first argument. The static setType forwards to the
 * instance method, which does the null check.
 */
package app.model.options;

public final class InputConfig extends ya<InputConfig, InputConfig.Builder> implements db {
    public static final InputConfig DEFAULT_INSTANCE;
    public static volatile lb<InputConfig> PARSER;
    public int bitField0_;
    /**
     * Zero until setTimestamp runs; bit 0x1 tells a timestamp set to zero apart from the default.
     */
    public long timestamp_;
    public int type_;
    public boolean flag1_;
    public boolean flag2_;
    public boolean flag3_;
    public boolean flag4_;

    static {
        InputConfig inputConfig = new InputConfig();
        DEFAULT_INSTANCE = inputConfig;
        ya.a_4.put(InputConfig.class, inputConfig);
    }

    public static void setTimestamp(InputConfig message, long timestamp) {
        // Example: setTimestamp followed by setFlag1(true) leaves bitField0_ at 0x5.
        message.bitField0_ |= 1;
        message.timestamp_ = timestamp;
    }

    // Always sets the flag; the boolean argument is not read.
    public static void setFlag2(InputConfig message, boolean value) {
        message.bitField0_ |= 8;
        message.flag2_ = true;
    }

    // Always sets the flag; the boolean argument is not read.
    public static void setFlag3(InputConfig message, boolean value) {
        message.bitField0_ |= 0x10;
        message.flag3_ = true;
    }

    public final void setType(InputTypeVerifier type) {
        // Null is rejected before any state changes, so a failed call sets neither bit 0x2 nor
        // type_.
        if (type == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.type_ = type.number;
    }

    public static void setFlag1(InputConfig message, boolean flag1) {
        // This setter stores its argument, so false can be recorded while bit 0x4 is still set.
        message.bitField0_ |= 4;
        message.flag1_ = flag1;
    }

    // Serves the runtime's requests for this message type, selected through the switch map.
    @Override
    public final Object a(int method, Object argument, Object secondArgument) {
        int i = h_2.a[method - 1];
        if (i == 1) {
            return new InputConfig();
        }
        if (i != 2) {
            if (i == 3) {
                // InputTypeVerifier's verifier is the fourth table entry.
                return ya.a(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", InputTypeVerifier.internalGetVerifier(), "", "", "", ""});
            }
            if (i == 4) {
                return DEFAULT_INSTANCE;
            }
            if (i == 5) {
                lb<InputConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (InputConfig.class) {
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

    public static void setType(InputConfig message, InputTypeVerifier type) {
        message.setType(type);
    }

    public static final class Builder extends ya.zza<InputConfig, Builder> implements db {
        /**
         * Public no-argument constructor for callers; the marker constructor delegates to it.
         */
        public Builder() {
            super(InputConfig.DEFAULT_INSTANCE);
        }

        // The switch-map class serves only as a marker; the argument is unused.
        public Builder(h_2 marker) {
            this();
        }
    }
}
