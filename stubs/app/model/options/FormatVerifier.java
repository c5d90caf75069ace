package app.model.options;

/** Stand-in for the generated verifier of FormatConfig.Format. */
final class FormatVerifier implements Ca {
    static final Ca INSTANCE = new FormatVerifier();
}
