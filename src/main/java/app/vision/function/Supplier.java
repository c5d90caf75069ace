package app.vision.function;

/**
 * Single-method factory for T; nothing here requires non-null or fresh instances.
 */
public interface Supplier<T> {

    /**
     * Get an instance of type T
     * @return T
     */
    T get();

}
