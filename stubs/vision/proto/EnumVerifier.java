package vision.proto;

/** Stand-in for protobuf-lite's Internal.EnumVerifier: tells the numbers an enum field accepts. */
public interface EnumVerifier {
    boolean isInRange(int number);
}
