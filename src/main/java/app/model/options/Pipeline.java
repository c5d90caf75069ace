/*
 * Bundles a whole pipeline record: a TextConfig, a status number, metadata, outputs, a Stage, a
 * StageConfig, calibration and a set of per-feature options messages, with bits in bitField0_.
 * Three setters fill the text config (bit 0x1), the status (0x2) and the stage config (0x80), and
 * each has a static forwarder. The setters that take a builder store the result of the builder's
 * c() cast to the message type.
 */
package app.model.options;

public final class Pipeline extends ya<Pipeline, Pipeline.Builder> implements db {
    public static final Pipeline DEFAULT_INSTANCE;
    public static volatile lb<Pipeline> PARSER;
    public int bitField0_;
    public TextConfig zzom;
    /**
     * Holds PipelineStatus.number, not the enum itself.
     */
    public int zzon;
    public ModelMetadata zzoo;
    public ModelOutputs zzop;
    public Stage stage_;
    public Calibration zzor;
    public Component zzos;
    public StageConfig zzot;
    public FaceOptions zzou;
    public ModelConfig zzov;
    public DetectorOptions zzow;
    public PoseOptions poseOptions_;
    public LabelOptions zzoy;
    public BarcodeOptions barcodeOptions_;
    public ObjectOptions objectOptions_;
    public TrackerOptions trackerOptions_;
    public SegmentOptions segmentOptions_;
    public ClassifierOptions classifierOptions_;

    static {
        Pipeline pipeline = new Pipeline();
        DEFAULT_INSTANCE = pipeline;
        ya.a_4.put(Pipeline.class, pipeline);
    }

    public final void setTextConfig(TextConfig.Builder builder) {
        // builder.c() is called before the bit is set, so if it throws, neither zzom nor
        // bitField0_ changes; a null builder throws NullPointerException here.
        this.zzom = (TextConfig) builder.c();
        this.bitField0_ |= 1;
    }

    public final void setStatus(PipelineStatus status) {
        // Null is rejected before any write, leaving bit 0x2 and zzon as they were.
        if (status == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.zzon = status.number;
    }

    public final void setStageConfig(StageConfig.Builder builder) {
        this.zzot = (StageConfig) builder.c();
        // Example: setTextConfig followed by setStageConfig leaves bitField0_ at 0x81.
        this.bitField0_ |= 0x80;
    }

    public static final class Builder extends ya.zza<Pipeline, Builder> implements db {
        public Builder() {
            // Public no-argument constructor; the marker constructor delegates to it.
            super(Pipeline.DEFAULT_INSTANCE);
        }

        // The switch-map class serves only as a marker; the argument is unused.
        public Builder(h_2 marker) {
            this();
        }
    }

    // Serves the runtime's requests for this message type, selected through the switch map.
    @Override
    public final Object a(int method, Object argument, Object secondArgument) {
        int i = h_2.a[method - 1];
        if (i == 1) {
            return new Pipeline();
        }
        if (i != 2) {
            if (i == 3) {
                // The table's non-empty strings equal the zz-prefixed field names declared above.
                // PipelineStatus's verifier comes right after zzon, and zzot is placed last
                // although it is declared earlier.
                return ya.a(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "zzom", "zzon", PipelineStatus.internalGetVerifier(), "zzoo", "zzop", "", "zzor", "zzos", "zzou",
                                "zzov", "zzow", "", "zzoy", "", "", "", "", "", "zzot"});
            }
            if (i == 4) {
                return DEFAULT_INSTANCE;
            }
            if (i == 5) {
                lb<Pipeline> parser = PARSER;
                if (parser == null) {
                    synchronized (Pipeline.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // The parser is created once, under the Pipeline.class lock.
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

    public static void setTextConfig(Pipeline message, TextConfig.Builder builder) {
        message.setTextConfig(builder);
    }

    public static void setStatus(Pipeline message, PipelineStatus status) {
        message.setStatus(status);
    }

    public static void setStageConfig(Pipeline message, StageConfig.Builder builder) {
        message.setStageConfig(builder);
    }
}
