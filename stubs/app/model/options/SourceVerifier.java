package app.model.options;

/** Stand-in for the generated verifier of ImageSource.Source: accepts the numbers of its values. */
final class SourceVerifier implements Ca {
    static final Ca INSTANCE = new SourceVerifier();

    @Override
    public boolean isInRange(int number) {
        for (ImageSource.Source value : ImageSource.Source.values()) {
            if (value.number == number) return true;
        }
        return false;
    }
}
