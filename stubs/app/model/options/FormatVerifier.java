package app.model.options;

/** Stand-in for the generated verifier of FormatConfig.Format: accepts the numbers of its values. */
final class FormatVerifier implements Ca {
    static final Ca INSTANCE = new FormatVerifier();

    @Override
    public boolean isInRange(int number) {
        for (FormatConfig.Format value : FormatConfig.Format.values()) {
            if (value.number == number) return true;
        }
        return false;
    }
}
