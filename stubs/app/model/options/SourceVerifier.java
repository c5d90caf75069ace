package app.model.options;

import vision.proto.EnumVerifier;

/** Stand-in for the generated verifier of ImageSource.Source: accepts the numbers of its values. */
final class SourceVerifier implements EnumVerifier {
    static final EnumVerifier INSTANCE = new SourceVerifier();

    @Override
    public boolean isInRange(int number) {
        for (ImageSource.Source value : ImageSource.Source.values()) {
            if (value.number == number) return true;
        }
        return false;
    }
}
