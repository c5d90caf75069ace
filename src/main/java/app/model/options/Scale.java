/*
 * Holds a scale setting: a mode number and a float value, with bits in bitField0_. Only the value
 * has a setter, a static one that writes value_ and sets bit 0x2. The a method handles the
 * remaining requests by mapped number.
 */
package app.model.options;

public final class Scale extends ya<Scale, Scale.Builder> implements db {
    public static final Scale DEFAULT_INSTANCE;
    public static volatile lb<Scale> PARSER;
    public int bitField0_;
    public int mode_;
    /**
     * A float; setValue makes no check, so NaN or infinite values are stored as given.
     */
    public float value_;

    static {
        Scale scale = new Scale();
        DEFAULT_INSTANCE = scale;
        ya.a_4.put(Scale.class, scale);
    }

    public static void setValue(Scale message, float value) {
        // Example: setValue(m, 1.5f) stores 1.5 and turns bitField0_ from 0 to 2.
        message.bitField0_ |= 2;
        message.value_ = value;
    }

    // Serves the runtime's requests for this message type, selected through the switch map.
    @Override
    public final Object a(int method, Object argument, Object secondArgument) {
        // method - 1 must fall inside h_2.a.
        int i = h_2.a[method - 1];
        if (i == 1) {
            return new Scale();
        }
        if (i != 2) {
            if (i == 3) {
                return ya.a(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            if (i == 4) {
                return DEFAULT_INSTANCE;
            }
            if (i == 5) {
                lb<Scale> parser = PARSER;
                if (parser == null) {
                    synchronized (Scale.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // Created once under Scale.class and then reused.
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
                // Values outside 1 to 7 throw.
                throw new UnsupportedOperationException();
            }
        } else {
            return new Builder(null);
        }
    }

    public static final class Builder extends ya.zza<Scale, Builder> implements db {
        /**
         * Public no-argument constructor; the marker form delegates to it.
         */
        public Builder() {
            super(Scale.DEFAULT_INSTANCE);
        }

        // The switch-map class serves only as a marker; the argument is unused.
        public Builder(h_2 marker) {
            this();
        }
    }
}
