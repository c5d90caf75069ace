/*
 * Describes where an image comes from: a Source enum number and four strings for path, name, url
 * and token, with a bit field. The class declares no setter methods. The static block registers
 * the empty default, and a answers each request by its mapped number.
 */
package app.model.options;

public final class ImageSource extends ya<ImageSource, ImageSource.Builder> implements db {
    public static final ImageSource DEFAULT_INSTANCE;
    public static volatile lb<ImageSource> PARSER;
    public int bitField0_;
    /**
     * Stores a Source number, 0 to 4 for the listed constants; 0, the int default, matches
     * SOURCE_UNKNOWN.
     */
    public int source_;
    /**
     * All four strings start non-null, so a freshly constructed instance can be read without null
     * checks.
     */
    public String path_ = "";
    public String name_ = "";
    public String url_ = "";
    public String token_ = "";

    public enum Source implements Ba {
        SOURCE_UNKNOWN(0),
        APP_ASSET(1),
        LOCAL(2),
        CLOUD(3),
        SDK_BUILT_IN(4);
        
        public final int number;

        private Source(int i) {
            this.number = i;
        }

        public static Ca internalGetVerifier() {
            return SourceVerifier.INSTANCE;
        }

        @Override
        public final int d() {
            return this.number;
        }
    }

    static {
        ImageSource imageSource = new ImageSource();
        DEFAULT_INSTANCE = imageSource;
        ya.a_4.put(ImageSource.class, imageSource);
    }

    // Serves the runtime's requests for this message type, selected through the switch map.
    @Override
    public final Object a(int method, Object argument, Object secondArgument) {
        int i = h_2.a[method - 1];
        if (i == 1) {
            return new ImageSource();
        }
        if (i != 2) {
            if (i == 3) {
                // Source's verifier goes into the table as its fifth entry.
                return ya.a(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", Source.internalGetVerifier(), "", ""});
            }
            if (i == 4) {
                return DEFAULT_INSTANCE;
            }
            if (i == 5) {
                lb<ImageSource> parser = PARSER;
                if (parser == null) {
                    synchronized (ImageSource.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // Made once under the ImageSource class lock and then reused by all
                            // callers.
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
                // Mapped values outside 1 to 7 throw here.
                throw new UnsupportedOperationException();
            }
        } else {
            return new Builder(null);
        }
    }

    public static final class Builder extends ya.zza<ImageSource, Builder> implements db {
        // The switch-map class serves only as a marker; the argument is unused.
        public Builder(h_2 marker) {
            super(ImageSource.DEFAULT_INSTANCE);
        }
    }
}
