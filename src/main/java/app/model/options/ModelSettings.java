/*
 * Holds model settings: an ImageSource, two Flags messages and an enabled switch, with a bit
 * field. Flags is a nested message of four booleans with its own default, parser and builder, and
 * it is used for both flags_ and secondaryFlags_. Each type answers requests through its own a
 * method, which maps the number through h_2.a. Neither type declares setters.
 */
package app.model.options;

public final class ModelSettings extends ya<ModelSettings, ModelSettings.Builder> implements db {
    public static final ModelSettings DEFAULT_INSTANCE;
    public static volatile lb<ModelSettings> PARSER;
    public int bitField0_;
    public ImageSource imageSource_;
    /**
     * flags_ and secondaryFlags_ share the Flags type but are separate fields, each null until
     * assigned.
     */
    public Flags flags_;
    public Flags secondaryFlags_;
    public boolean enabled_;

    /**
     * Flags initialises apart from ModelSettings, so its default is registered when Flags is first
     * used.
     */
    public static final class Flags extends ya<Flags, Flags.Builder> implements db {
        public static final Flags DEFAULT_INSTANCE;
        public static volatile lb<Flags> PARSER;
        public int bitField0_;
        /**
         * All four flags start false, and the class declares no setters for them.
         */
        public boolean flag1_;
        public boolean flag2_;
        public boolean flag3_;
        public boolean flag4_;

        static {
            Flags flags = new Flags();
            DEFAULT_INSTANCE = flags;
            ya.a_4.put(Flags.class, flags);
        }

        // Serves the runtime's requests for this message type, selected through the switch map.
        @Override
        public final Object a(int method, Object argument, Object secondArgument) {
            // Routes Flags requests only; the parser and builder produced here are for Flags.
            int i = h_2.a[method - 1];
            if (i == 1) {
                return new Flags();
            }
            if (i != 2) {
                if (i == 3) {
                    return ya.a(DEFAULT_INSTANCE,
                            "",
                            new Object[]{"", "", "", "", ""});
                }
                if (i == 4) {
                    return DEFAULT_INSTANCE;
                }
                if (i == 5) {
                    lb<Flags> parser = PARSER;
                    if (parser == null) {
                        // Locks on Flags.class, so creating the Flags parser does not block the
                        // ModelSettings one.
                        synchronized (Flags.class) {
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
                    // Values outside 1 to 7 throw for Flags too.
                    throw new UnsupportedOperationException();
                }
            } else {
                return new Builder(null);
            }
        }

        public static final class Builder extends ya.zza<Flags, Builder> implements db {
            // The switch-map class serves only as a marker; the argument is unused.
            public Builder(h_2 marker) {
                super(Flags.DEFAULT_INSTANCE);
            }
        }
    }

    static {
        // Registers the ModelSettings default under its own class key, separate from the Flags
        // entry made by the Flags static block.
        ModelSettings modelSettings = new ModelSettings();
        DEFAULT_INSTANCE = modelSettings;
        ya.a_4.put(ModelSettings.class, modelSettings);
    }

    // Serves the runtime's requests for this message type, selected through the switch map.
    @Override
    public final Object a(int method, Object argument, Object secondArgument) {
        // A method number below 1 throws ArrayIndexOutOfBoundsException here.
        int i = h_2.a[method - 1];
        if (i == 1) {
            return new ModelSettings();
        }
        if (i != 2) {
            if (i == 3) {
                // The outer table has five entries, the same count as the Flags table.
                return ya.a(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            }
            if (i == 4) {
                return DEFAULT_INSTANCE;
            }
            if (i == 5) {
                lb<ModelSettings> parser = PARSER;
                if (parser == null) {
                    synchronized (ModelSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // Built at most once; later calls read the volatile field without
                            // locking.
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

    public static final class Builder extends ya.zza<ModelSettings, Builder> implements db {
        // The switch-map class serves only as a marker; the argument is unused.
        public Builder(h_2 marker) {
            // Constructs the builder with the ModelSettings default, not the Flags one.
            super(ModelSettings.DEFAULT_INSTANCE);
        }
    }
}
