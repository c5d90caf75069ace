package app.model.options;

/** Stand-in for the generated verifier of ModelType.Value. */
final class ModelTypeVerifier implements Ca {
    static final Ca INSTANCE = new ModelTypeVerifier();
}
