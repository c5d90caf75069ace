package app.model.options;

import vision.proto.EnumVerifier;

/** Stand-in for the generated verifier of ModelType.Value: accepts the numbers of its values. */
final class ModelTypeVerifier implements EnumVerifier {
    static final EnumVerifier INSTANCE = new ModelTypeVerifier();

    @Override
    public boolean isInRange(int number) {
        for (ModelType.Value value : ModelType.Value.values()) {
            if (value.number == number) return true;
        }
        return false;
    }
}
