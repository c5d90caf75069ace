package app.model.options;

/** Stand-in for the generated verifier of ModelOutputs.Tensor.DataType. */
final class DataTypeVerifier implements Ca {
    static final Ca INSTANCE = new DataTypeVerifier();
}
