package app.model.options;

import vision.proto.EnumVerifier;

/** Stand-in for the generated verifier of ModelOutputs.Tensor.DataType: accepts the numbers of its values. */
final class DataTypeVerifier implements EnumVerifier {
    static final EnumVerifier INSTANCE = new DataTypeVerifier();

    @Override
    public boolean isInRange(int number) {
        for (ModelOutputs.Tensor.DataType value : ModelOutputs.Tensor.DataType.values()) {
            if (value.number == number) return true;
        }
        return false;
    }
}
