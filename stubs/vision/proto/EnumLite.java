package vision.proto;

/** Stand-in for protobuf-lite's Internal.EnumLite: an enum value with its wire number. */
public interface EnumLite {
    int getNumber();
}
