/*
 * A SimpleLock whose lock and unlock do nothing, so it gives no mutual exclusion; one shared
 * INSTANCE serves every user.
 */
package app.storage;

public final class NoOpStorageHooks implements kotlin.reflect.jvm.internal.impl.storage.SimpleLock {
    public static final NoOpStorageHooks INSTANCE = new NoOpStorageHooks();

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }
}
