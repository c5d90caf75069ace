package vision.proto;

/** Stand-in for protobuf-lite's Internal.EnumVerifier: the verifier an enum field names in its message info. */
public interface EnumVerifier {
}
