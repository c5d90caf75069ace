/*
 * Guards a closable processor with a lock object, so releasing it is serialised across threads.
 */
package app.frame;

public abstract class ProcessorHolder<T> {
    public final Object lock = new Object();
    public Processor<T> processor;

    public interface Processor<T> {
        void close();
    }

    /**
     * Closing and clearing happen together under the lock. Repeated or concurrent calls close the
     * current processor at most once, and later calls find null and do nothing.
     */
    public void release() {
        synchronized (lock) {
            if (processor != null) {
                processor.close();
                processor = null;
            }
        }
    }
}
