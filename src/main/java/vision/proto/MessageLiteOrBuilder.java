/*
 * Declares no methods; MessageLite extends it.
 */
package vision.proto;

public interface MessageLiteOrBuilder {}
