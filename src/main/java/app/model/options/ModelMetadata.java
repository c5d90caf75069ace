/*
 * Holds model metadata: a revision number, a millisecond timestamp and a ModelSettings
 * sub-message, with a bit field. No setters are declared. The a method serves new instances,
 * builders, the registered default, a field table and a shared parser.
 */
package app.model.options;

public final class ModelMetadata extends ya<ModelMetadata, ModelMetadata.Builder> implements db {
    public static final ModelMetadata DEFAULT_INSTANCE;
    public static volatile lb<ModelMetadata> PARSER;
    public int bitField0_;
    public int revision_;
    public long timestampMs_;
    public ModelSettings modelSettings_;

    static {
        ModelMetadata modelMetadata = new ModelMetadata();
        DEFAULT_INSTANCE = modelMetadata;
        // DEFAULT_INSTANCE is assigned before it is registered under ModelMetadata.class, so both
        // refer to one object.
        ya.a_4.put(ModelMetadata.class, modelMetadata);
    }

    // Serves the runtime's requests for this message type, selected through the switch map.
    @Override
    public final Object a(int method, Object argument, Object secondArgument) {
        int i = h_2.a[method - 1];
        if (i == 1) {
            return new ModelMetadata();
        }
        if (i != 2) {
            if (i == 3) {
                // The table ends with InputTypeVerifier's verifier, the same one InputConfig uses
                // for its type field.
                return ya.a(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", InputTypeVerifier.internalGetVerifier()});
            }
            if (i == 4) {
                return DEFAULT_INSTANCE;
            }
            if (i == 5) {
                lb<ModelMetadata> parser = PARSER;
                if (parser == null) {
                    // At most one parser is created per class; a thread that loses the race
                    // returns the one already stored.
                    synchronized (ModelMetadata.class) {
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
                // Mapped values outside 1 to 7 throw.
                throw new UnsupportedOperationException();
            }
        } else {
            return new Builder(null);
        }
    }

    public static final class Builder extends ya.zza<ModelMetadata, Builder> implements db {
        // The switch-map class serves only as a marker; the argument is unused.
        public Builder(h_2 marker) {
            super(ModelMetadata.DEFAULT_INSTANCE);
        }
    }
}
