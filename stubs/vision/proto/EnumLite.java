package vision.proto;

/** Stand-in for protobuf-lite's Internal.EnumLite: marks an enum whose values carry wire numbers. */
public interface EnumLite {
}
