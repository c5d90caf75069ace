/*
 * Describes which model version to use: two version numbers and a Value enum of unknown, stable
 * and latest, with a bit field. There are no setters. The a method returns instances, builders,
 * the default, a field table and a cached parser.
 */
package app.model.options;

public final class ModelType extends ya<ModelType, ModelType.Builder> implements db {
    public static final ModelType DEFAULT_INSTANCE;
    public static volatile lb<ModelType> PARSER;
    public int bitField0_;
    public int stableVersion_;
    public int latestVersion_;

    /**
     * The numbers run 0 to 2 and d returns them, so LATEST_MODEL gives 2.
     */
    public enum Value implements Ba {
        UNKNOWN_MODEL_TYPE(0),
        STABLE_MODEL(1),
        LATEST_MODEL(2);
        
        public final int number;

        private Value(int i) {
            this.number = i;
        }

        public static Ca internalGetVerifier() {
            return ModelTypeVerifier.INSTANCE;
        }

        @Override
        public final int d() {
            return this.number;
        }
    }

    static {
        ModelType modelType = new ModelType();
        DEFAULT_INSTANCE = modelType;
        ya.a_4.put(ModelType.class, modelType);
    }

    // Serves the runtime's requests for this message type, selected through the switch map.
    @Override
    public final Object a(int method, Object argument, Object secondArgument) {
        // method - 1 indexes h_2.a, so method 0 throws ArrayIndexOutOfBoundsException.
        int i = h_2.a[method - 1];
        if (i == 1) {
            return new ModelType();
        }
        if (i != 2) {
            if (i == 3) {
                // Value's verifier is the last of the four entries.
                return ya.a(DEFAULT_INSTANCE, "", new Object[]{"", "", "", Value.internalGetVerifier()});
            }
            if (i == 4) {
                return DEFAULT_INSTANCE;
            }
            if (i == 5) {
                lb<ModelType> parser = PARSER;
                if (parser == null) {
                    synchronized (ModelType.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // The second null check, under the lock, keeps a racing thread from
                            // replacing a parser another thread has just stored.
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
                // Mapped values other than 1 to 7 are unsupported.
                throw new UnsupportedOperationException();
            }
        } else {
            return new Builder(null);
        }
    }

    public static final class Builder extends ya.zza<ModelType, Builder> implements db {
        // The switch-map class serves only as a marker; the argument is unused.
        public Builder(h_2 marker) {
            // Builders start from the shared default.
            super(ModelType.DEFAULT_INSTANCE);
        }
    }
}
