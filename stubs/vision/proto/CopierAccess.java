package vision.proto;

/** Stand-in for the marker type that protobuf-lite's array copier takes in its constructor; it carries nothing. */
public final class CopierAccess {
}
