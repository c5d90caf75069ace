package app.model.options;

import app.frame.ProtoEnumMap;
import vision.proto.*;

public final class ModelOutputs extends GeneratedMessageLite<ModelOutputs, ModelOutputs.Builder> implements MessageLiteOrBuilder {
    public static final ModelOutputs DEFAULT_INSTANCE;
    public static volatile Parser<ModelOutputs> PARSER;
    public int bitField0_;
    public ModelSettings modelSettings_;
    public long timestampMs_;
    public InputConfig inputConfig_;
    public ProtobufList<Tensor> inputTensors_ = emptyProtobufList();
    public ProtobufList<Tensor> outputTensors_ = emptyProtobufList();

    public static final class Tensor extends GeneratedMessageLite<Tensor, Tensor.Builder> implements MessageLiteOrBuilder {
        public static final Tensor DEFAULT_INSTANCE;
        public static volatile Parser<Tensor> PARSER;
        public int bitField0_;
        public int dataType_;
        public IntList shape_ = emptyIntList();

        public enum DataType implements EnumLite {
            UNKNOWN_DATA_TYPE(0),
            TYPE_FLOAT32(1),
            TYPE_INT32(2),
            TYPE_BYTE(3),
            TYPE_LONG(4);
            
            public final int number;

            private DataType(int i) {
                this.number = i;
            }

            public static EnumVerifier internalGetVerifier() {
                return DataTypeVerifier.INSTANCE;
            }

            @Override
            public final int getNumber() {
                return this.number;
            }
        }

        static {
            Tensor tensor = new Tensor();
            DEFAULT_INSTANCE = tensor;
            GeneratedMessageLite.defaultInstanceMap.put(Tensor.class, tensor);
        }

        // Serves the runtime's requests for this message type, selected through the switch map.
        @Override
        public final Object dynamicMethod(int method, Object argument, Object secondArgument) {
            int i = ProtoEnumMap.switchMap[method - 1];
            if (i == 1) {
                return new Tensor();
            }
            if (i != 2) {
                if (i == 3) {
                    return newMessageInfo(DEFAULT_INSTANCE,
                            "",
                            new Object[]{"", "", DataType.internalGetVerifier(), ""});
                }
                if (i == 4) {
                    return DEFAULT_INSTANCE;
                }
                if (i == 5) {
                    Parser<Tensor> parser = PARSER;
                    if (parser == null) {
                        synchronized (Tensor.class) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<Tensor, Builder> implements MessageLiteOrBuilder {
            // The switch-map class serves only as a marker; the argument is unused.
            public Builder(ProtoEnumMap marker) {
                super(Tensor.DEFAULT_INSTANCE);
            }
        }
    }

    static {
        ModelOutputs modelOutputs = new ModelOutputs();
        DEFAULT_INSTANCE = modelOutputs;
        GeneratedMessageLite.defaultInstanceMap.put(ModelOutputs.class, modelOutputs);
    }

    // Serves the runtime's requests for this message type, selected through the switch map.
    @Override
    public final Object dynamicMethod(int method, Object argument, Object secondArgument) {
        int i = ProtoEnumMap.switchMap[method - 1];
        if (i == 1) {
            return new ModelOutputs();
        }
        if (i != 2) {
            if (i == 3) {
                return newMessageInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", Tensor.class, "", Tensor.class, ""});
            }
            if (i == 4) {
                return DEFAULT_INSTANCE;
            }
            if (i == 5) {
                Parser<ModelOutputs> parser = PARSER;
                if (parser == null) {
                    synchronized (ModelOutputs.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ModelOutputs, Builder> implements MessageLiteOrBuilder {
        // The switch-map class serves only as a marker; the argument is unused.
        public Builder(ProtoEnumMap marker) {
            super(ModelOutputs.DEFAULT_INSTANCE);
        }
    }
}
