package app.vision.core;

/**
 * Subclasses report the runtime class of T, which erasure otherwise hides.
 */
public abstract class TypeHolder<T> {

    /**
     * Returns the class of the held type.
     *
     * @return Class&lt;T&gt;
     */
    public abstract Class<T> getType();

}
