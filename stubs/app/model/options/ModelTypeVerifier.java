package app.model.options;

/** Stand-in for the generated verifier of ModelType.Value: accepts the numbers of its values. */
final class ModelTypeVerifier implements Ca {
    static final Ca INSTANCE = new ModelTypeVerifier();

    @Override
    public boolean isInRange(int number) {
        for (ModelType.Value value : ModelType.Value.values()) {
            if (value.number == number) return true;
        }
        return false;
    }
}
