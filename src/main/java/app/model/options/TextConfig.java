/*
 * Holds text styling: text, language, font family, font style, alignment, background colour and
 * text colour, all strings, each with a bit in bitField0_. Every instance setter rejects null,
 * then sets its bit and stores the string. The static forms forward to these setters, with the
 * message as their first argument. The bits follow field order, from 0x1 for text to 0x40 for
 * textColor.
 */
package app.model.options;

public final class TextConfig extends ya<TextConfig, TextConfig.Builder> implements db {
    public static final TextConfig DEFAULT_INSTANCE;
    public static volatile lb<TextConfig> PARSER;
    public int bitField0_;
    /**
     * All seven strings start non-null, so reads on a freshly constructed instance, the default
     * included, need no null check.
     */
    public String text_ = "";
    public String language_ = "";
    public String fontFamily_ = "";
    public String fontStyle_ = "";
    public String alignment_ = "";
    public String backgroundColor_ = "";
    public String textColor_ = "";

    static {
        TextConfig textConfig = new TextConfig();
        DEFAULT_INSTANCE = textConfig;
        ya.a_4.put(TextConfig.class, textConfig);
    }

    public final void setText(String text) {
        // Null is rejected before the bit is set, so a failed call leaves bitField0_ and text_
        // unchanged.
        if (text == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.text_ = text;
    }

    public final void setLanguage(String language) {
        if (language == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        // An empty string is accepted, stored, and still marks bit 0x2.
        this.language_ = language;
    }

    public final void setFontFamily(String fontFamily) {
        if (fontFamily == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 4;
        // The reference is stored as given, with no trimming or validation beyond the null check.
        this.fontFamily_ = fontFamily;
    }

    public final void setFontStyle(String fontStyle) {
        if (fontStyle == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 8;
        this.fontStyle_ = fontStyle;
    }

    public final void setAlignment(String alignment) {
        if (alignment == null) {
            throw new NullPointerException();
        }
        // Example: setText followed by setAlignment leaves bitField0_ at 0x11.
        this.bitField0_ |= 0x10;
        this.alignment_ = alignment;
    }

    public final void setBackgroundColor(String backgroundColor) {
        if (backgroundColor == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 0x20;
        this.backgroundColor_ = backgroundColor;
    }

    public final void setTextColor(String textColor) {
        if (textColor == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 0x40;
        // textColor takes the highest bit, 0x40; once all seven setters have been called,
        // bitField0_ is 0x7F.
        this.textColor_ = textColor;
    }

    public static void setLanguage(TextConfig message, String value) {
        // Forwarder: a null message throws NullPointerException before the setter's own check
        // runs.
        message.setLanguage(value);
    }

    public static void setFontFamily(TextConfig message, String value) {
        message.setFontFamily(value);
    }

    public static void setFontStyle(TextConfig message, String value) {
        message.setFontStyle(value);
    }

    public static void setAlignment(TextConfig message, String value) {
        message.setAlignment(value);
    }

    public static void setBackgroundColor(TextConfig message, String value) {
        message.setBackgroundColor(value);
    }

    public static void setTextColor(TextConfig message, String value) {
        message.setTextColor(value);
    }

    // Serves the runtime's requests for this message type, selected through the switch map.
    @Override
    public final Object a(int method, Object argument, Object secondArgument) {
        // method numbers start at 1; 0 throws ArrayIndexOutOfBoundsException.
        int i = h_2.a[method - 1];
        if (i == 1) {
            return new TextConfig();
        }
        if (i != 2) {
            if (i == 3) {
                // The table has eight entries, one more than the number of string fields.
                return ya.a(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", "", "", "", ""});
            }
            if (i == 4) {
                return DEFAULT_INSTANCE;
            }
            if (i == 5) {
                lb<TextConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (TextConfig.class) {
                        parser = PARSER;
                        // Created once under TextConfig.class, then read without locking from the
                        // volatile field.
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
                // Values outside 1 to 7 throw.
                throw new UnsupportedOperationException();
            }
        } else {
            return new Builder(null);
        }
    }

    public static void setText(TextConfig message, String value) {
        // The static setText sits after a but works like the other forwarders.
        message.setText(value);
    }

    public static final class Builder extends ya.zza<TextConfig, Builder> implements db {
        /**
         * Public no-argument constructor; the marker constructor delegates to it.
         */
        public Builder() {
            super(TextConfig.DEFAULT_INSTANCE);
        }

        // The switch-map class serves only as a marker; the argument is unused.
        public Builder(h_2 marker) {
            this();
        }
    }
}
