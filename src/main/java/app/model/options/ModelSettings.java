package app.model.options;

import app.frame.ProtoEnumMap;
import vision.proto.*;

public final class ModelSettings extends GeneratedMessageLite<ModelSettings, ModelSettings.Builder> implements MessageLiteOrBuilder {
    public static final ModelSettings DEFAULT_INSTANCE;
    public static volatile Parser<ModelSettings> PARSER;
    public int bitField0_;
    public ImageSource imageSource_;
    public Flags flags_;
    public Flags secondaryFlags_;
    public boolean enabled_;

    public static final class Flags extends GeneratedMessageLite<Flags, Flags.Builder> implements MessageLiteOrBuilder {
        public static final Flags DEFAULT_INSTANCE;
        public static volatile Parser<Flags> PARSER;
        public int bitField0_;
        public boolean flag1_;
        public boolean flag2_;
        public boolean flag3_;
        public boolean flag4_;

        static {
            Flags flags = new Flags();
            DEFAULT_INSTANCE = flags;
            GeneratedMessageLite.defaultInstanceMap.put(Flags.class, flags);
        }

        // Serves the runtime's requests for this message type, selected through the switch map.
        @Override
        public final Object dynamicMethod(int method, Object argument, Object secondArgument) {
            int i = ProtoEnumMap.switchMap[method - 1];
            if (i == 1) {
                return new Flags();
            }
            if (i != 2) {
                if (i == 3) {
                    return newMessageInfo(DEFAULT_INSTANCE,
                            "",
                            new Object[]{"", "", "", "", ""});
                }
                if (i == 4) {
                    return DEFAULT_INSTANCE;
                }
                if (i == 5) {
                    Parser<Flags> parser = PARSER;
                    if (parser == null) {
                        synchronized (Flags.class) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<Flags, Builder> implements MessageLiteOrBuilder {
            // The switch-map class serves only as a marker; the argument is unused.
            public Builder(ProtoEnumMap marker) {
                super(Flags.DEFAULT_INSTANCE);
            }
        }
    }

    static {
        ModelSettings modelSettings = new ModelSettings();
        DEFAULT_INSTANCE = modelSettings;
        GeneratedMessageLite.defaultInstanceMap.put(ModelSettings.class, modelSettings);
    }

    // Serves the runtime's requests for this message type, selected through the switch map.
    @Override
    public final Object dynamicMethod(int method, Object argument, Object secondArgument) {
        int i = ProtoEnumMap.switchMap[method - 1];
        if (i == 1) {
            return new ModelSettings();
        }
        if (i != 2) {
            if (i == 3) {
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            }
            if (i == 4) {
                return DEFAULT_INSTANCE;
            }
            if (i == 5) {
                Parser<ModelSettings> parser = PARSER;
                if (parser == null) {
                    synchronized (ModelSettings.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ModelSettings, Builder> implements MessageLiteOrBuilder {
        // The switch-map class serves only as a marker; the argument is unused.
        public Builder(ProtoEnumMap marker) {
            super(ModelSettings.DEFAULT_INSTANCE);
        }
    }
}
