package vision.proto;

/** Stand-in for protobuf-lite's ByteString.ByteArrayCopier interface: copies part of an array. */
public interface ByteCopier {
    byte[] copyBytes(byte[] source, int offset, int quantity);
}
