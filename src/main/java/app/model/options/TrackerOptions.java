/*
 * Holds tracker options as InputConfig, ModelType and FormatConfig sub-messages plus a bit field
 * that no code here sets. The static block creates and registers the empty default. The a method
 * maps each request number through h_2.a to a new instance, a builder, a field table, the default,
 * a parser built once, byte 1 or null.
 */
package app.model.options;

public final class TrackerOptions extends ya<TrackerOptions, TrackerOptions.Builder> implements db {
    public static final TrackerOptions DEFAULT_INSTANCE;
    public static volatile lb<TrackerOptions> PARSER;
    public int bitField0_;
    public InputConfig inputConfig_;
    public ModelType modelType_;
    /**
     * All three references start null.
     */
    public FormatConfig formatConfig_;

    static {
        TrackerOptions trackerOptions = new TrackerOptions();
        DEFAULT_INSTANCE = trackerOptions;
        ya.a_4.put(TrackerOptions.class, trackerOptions);
    }

    // Serves the runtime's requests for this message type, selected through the switch map.
    @Override
    public final Object a(int method, Object argument, Object secondArgument) {
        // method - 1 must index h_2.a, so method 0 throws ArrayIndexOutOfBoundsException.
        int i = h_2.a[method - 1];
        if (i == 1) {
            return new TrackerOptions();
        }
        if (i != 2) {
            if (i == 3) {
                return ya.a(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            }
            if (i == 4) {
                return DEFAULT_INSTANCE;
            }
            if (i == 5) {
                lb<TrackerOptions> parser = PARSER;
                if (parser == null) {
                    // The second read, under the lock, means only one parser is stored when
                    // threads race.
                    synchronized (TrackerOptions.class) {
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
                // Other mapped values throw.
                throw new UnsupportedOperationException();
            }
        } else {
            return new Builder(null);
        }
    }

    public static final class Builder extends ya.zza<TrackerOptions, Builder> implements db {
        // The switch-map class serves only as a marker; the argument is unused.
        public Builder(h_2 marker) {
            // Builders begin from the shared default.
            super(TrackerOptions.DEFAULT_INSTANCE);
        }
    }
}
