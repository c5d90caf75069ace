package app.vision.core;

/**
 * Consumers get the class of T through the holder's getType.
 */
public interface TypeCallback<T> {

    /**
     * Receives a type holder.
     *
     * @param value TypeHolder<T>
     */
    void accept(TypeHolder<T> value);

}
