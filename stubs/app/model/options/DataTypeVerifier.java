package app.model.options;

/** Stand-in for the generated verifier of ModelOutputs.Tensor.DataType: accepts the numbers of its values. */
final class DataTypeVerifier implements Ca {
    static final Ca INSTANCE = new DataTypeVerifier();

    @Override
    public boolean isInRange(int number) {
        for (ModelOutputs.Tensor.DataType value : ModelOutputs.Tensor.DataType.values()) {
            if (value.number == number) return true;
        }
        return false;
    }
}
