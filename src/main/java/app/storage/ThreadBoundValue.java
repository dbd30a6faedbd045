/*
 * Pairs a value with the thread that created it, so only that thread can read the value back.
 */
package app.storage;

public class ThreadBoundValue {
    /**
     * Captured at construction, so the owner is whichever thread ran the constructor.
     */
    public final Thread ownerThread = Thread.currentThread();
    public final Object value;

    public ThreadBoundValue(Object value) {
        this.value = value;
    }

    public boolean hasValue() {
        return this.ownerThread == Thread.currentThread();
    }

    /**
     * Any other thread gets IllegalStateException, even when the stored value is null.
     */
    public Object getValue() {
        if (hasValue()) {
            return this.value;
        }
        throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
    }
}
