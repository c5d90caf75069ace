package app.model.options;

/** Stand-in for the generated verifier of ImageSource.Source. */
final class SourceVerifier implements Ca {
    static final Ca INSTANCE = new SourceVerifier();
}
