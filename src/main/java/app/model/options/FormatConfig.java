/*
 * Describes an image format setting: a Format enum number, a stride and a size, with bits in
 * bitField0_ marking the fields that have been set. Each setter writes its value and ORs in that
 * field's bit, 0x1 for format and 0x2 for stride. The static forms either forward to the instance
 * setter or write the fields directly. The a method places Format's verifier in the field table it
 * returns.
 */
package app.model.options;

public final class FormatConfig extends ya<FormatConfig, FormatConfig.Builder> implements db {
    public static final FormatConfig DEFAULT_INSTANCE;
    public static volatile lb<FormatConfig> PARSER;
    public int bitField0_;
    /**
     * Holds Format.number, not the enum itself: setFormat(NV21) stores 2.
     */
    public int format_;
    public int stride_;
    public int size_;

    /**
     * d returns the fixed number given here. The numbers run 0 to 4, and UNKNOWN_FORMAT is 0, the
     * same as the int default of format_.
     */
    public enum Format implements Ba {
        UNKNOWN_FORMAT(0),
        NV16(1),
        NV21(2),
        YV12(3),
        BITMAP(4);
        
        public final int number;

        private Format(int i) {
            this.number = i;
        }

        public static Ca internalGetVerifier() {
            return FormatVerifier.INSTANCE;
        }

        @Override
        public final int d() {
            return this.number;
        }
    }

    static {
        FormatConfig formatConfig = new FormatConfig();
        DEFAULT_INSTANCE = formatConfig;
        ya.a_4.put(FormatConfig.class, formatConfig);
    }

    public final void setFormat(Format format) {
        // The null check runs before any write, so a null format leaves both bitField0_ and
        // format_ unchanged.
        if (format == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.format_ = format.number;
    }

    /**
     * No range check is made, so any int, negative ones included, is stored. After setFormat and
     * setStride, bitField0_ is 0x3.
     */
    public static void setStride(FormatConfig message, int stride) {
        message.bitField0_ |= 2;
        message.stride_ = stride;
    }

    // Serves the runtime's requests for this message type, selected through the switch map.
    @Override
    public final Object a(int method, Object argument, Object secondArgument) {
        int i = h_2.a[method - 1];
        if (i == 1) {
            return new FormatConfig();
        }
        if (i != 2) {
            if (i == 3) {
                return ya.a(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", Format.internalGetVerifier(), "", ""});
            }
            if (i == 4) {
                return DEFAULT_INSTANCE;
            }
            if (i == 5) {
                lb<FormatConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (FormatConfig.class) {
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

    public static void setFormat(FormatConfig message, Format format) {
        message.setFormat(format);
    }

    public static final class Builder extends ya.zza<FormatConfig, Builder> implements db {
        /**
         * The public no-argument form lets callers build a FormatConfig directly; the marker form
         * delegates to it.
         */
        public Builder() {
            super(FormatConfig.DEFAULT_INSTANCE);
        }

        // The switch-map class serves only as a marker; the argument is unused.
        public Builder(h_2 marker) {
            this();
        }
    }
}
