/*
 * Describes a model run's outputs: a ModelSettings, a millisecond timestamp, an InputConfig, and
 * two lists of Tensor messages for inputs and outputs. Tensor is a full message type nested here,
 * with its own default, parser, builder and DataType enum, and it initialises separately from the
 * outer class. Both classes have an a method that maps request numbers through h_2.a.
 */
package app.model.options;

public final class ModelOutputs extends ya<ModelOutputs, ModelOutputs.Builder> implements db {
    public static final ModelOutputs DEFAULT_INSTANCE;
    public static volatile lb<ModelOutputs> PARSER;
    public int bitField0_;
    public ModelSettings modelSettings_;
    public long timestampMs_;
    public InputConfig inputConfig_;
    /**
     * Initialised from ya.d() when each instance is constructed, DEFAULT_INSTANCE included.
     */
    public Fa<Tensor> inputTensors_ = ya.d();
    public Fa<Tensor> outputTensors_ = ya.d();

    /**
     * Tensor has its own static block, so its default is registered when Tensor itself is first
     * initialised, not when ModelOutputs is.
     */
    public static final class Tensor extends ya<Tensor, Tensor.Builder> implements db {
        public static final Tensor DEFAULT_INSTANCE;
        public static volatile lb<Tensor> PARSER;
        public int bitField0_;
        /**
         * Holds a DataType number from 0 to 4; the int default of 0 matches UNKNOWN_DATA_TYPE.
         */
        public int dataType_;
        /**
         * shape_ is set from ya.c() for every Tensor, the default included.
         */
        public Da shape_ = ya.c();

        /**
         * d returns the declared number; TYPE_LONG is 4, the highest.
         */
        public enum DataType implements Ba {
            UNKNOWN_DATA_TYPE(0),
            TYPE_FLOAT32(1),
            TYPE_INT32(2),
            TYPE_BYTE(3),
            TYPE_LONG(4);
            
            public final int number;

            private DataType(int i) {
                this.number = i;
            }

            public static Ca internalGetVerifier() {
                return DataTypeVerifier.INSTANCE;
            }

            @Override
            public final int d() {
                return this.number;
            }
        }

        static {
            Tensor tensor = new Tensor();
            DEFAULT_INSTANCE = tensor;
            ya.a_4.put(Tensor.class, tensor);
        }

        // Serves the runtime's requests for this message type, selected through the switch map.
        @Override
        public final Object a(int method, Object argument, Object secondArgument) {
            // Uses the same request mapping as the outer class, but every branch deals with
            // Tensor, and its PARSER is separate from the outer one.
            int i = h_2.a[method - 1];
            if (i == 1) {
                return new Tensor();
            }
            if (i != 2) {
                if (i == 3) {
                    // DataType's verifier is the table's third entry.
                    return ya.a(DEFAULT_INSTANCE,
                            "",
                            new Object[]{"", "", DataType.internalGetVerifier(), ""});
                }
                if (i == 4) {
                    return DEFAULT_INSTANCE;
                }
                if (i == 5) {
                    lb<Tensor> parser = PARSER;
                    if (parser == null) {
                        // Locks on Tensor.class rather than ModelOutputs.class, so creating the
                        // two parsers does not contend.
                        synchronized (Tensor.class) {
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

        public static final class Builder extends ya.zza<Tensor, Builder> implements db {
            // The switch-map class serves only as a marker; the argument is unused.
            public Builder(h_2 marker) {
                super(Tensor.DEFAULT_INSTANCE);
            }
        }
    }

    static {
        // Creating the default here also runs the ya.d() initialisers for both list fields.
        ModelOutputs modelOutputs = new ModelOutputs();
        DEFAULT_INSTANCE = modelOutputs;
        ya.a_4.put(ModelOutputs.class, modelOutputs);
    }

    // Serves the runtime's requests for this message type, selected through the switch map.
    @Override
    public final Object a(int method, Object argument, Object secondArgument) {
        int i = h_2.a[method - 1];
        if (i == 1) {
            return new ModelOutputs();
        }
        if (i != 2) {
            if (i == 3) {
                // Tensor.class appears twice, matching the two Fa<Tensor> fields declared above.
                return ya.a(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", Tensor.class, "", Tensor.class, ""});
            }
            if (i == 4) {
                return DEFAULT_INSTANCE;
            }
            if (i == 5) {
                lb<ModelOutputs> parser = PARSER;
                if (parser == null) {
                    synchronized (ModelOutputs.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // Stored only after construction finishes, so unlocked readers of the
                            // volatile field see a complete parser.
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
                // As with Tensor, mapped values outside 1 to 7 are unsupported for the outer
                // message.
                throw new UnsupportedOperationException();
            }
        } else {
            return new Builder(null);
        }
    }

    public static final class Builder extends ya.zza<ModelOutputs, Builder> implements db {
        // The switch-map class serves only as a marker; the argument is unused.
        public Builder(h_2 marker) {
            super(ModelOutputs.DEFAULT_INSTANCE);
        }
    }
}
