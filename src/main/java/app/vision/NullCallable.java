package app.vision;

import java.util.concurrent.Callable;

/**
 * Stateless; call() always returns null, and only the read below has any effect.
 */
public final class NullCallable implements Callable {
    public static final NullCallable INSTANCE = new NullCallable();

    @Override
    public final Object call() {
        // Reads the shared instance so that its holder class gets initialized.
        i9.SharedInstance instance = SharedInstances.DEFAULT;
        return null;
    }
}
