package state.restore

import android.os.Bundle
import androidx.lifecycle.Lifecycle

/**
 * Controls a [StateRegistry] for an [owner]: attaches it to the owner's [Lifecycle] and
 * restores and saves the state of the components registered with it.
 */
public class StateRestarter private constructor(public val owner: SavedStateOwner) {

    /**
     * The [StateRegistry] whose state is restored and saved by this class.
     */
    public val registry: StateRegistry = StateRegistry()

    /**
     * Set by performAttach, not by restoring; performRestore reads it so that it attaches only
     * when that has not happened yet.
     */
    private var attached = false

    companion object {
        /**
         * Creates a [StateRestarter] for the given [owner].
         */
        @JvmStatic
        public fun create(owner: SavedStateOwner): StateRestarter {
            return StateRestarter(owner)
        }
    }

    /**
     * Attaches the [registry] to the [owner]'s [Lifecycle]. Must be called while the owner
     * is still being initialized. Calling this explicitly is optional: [performRestore]
     * calls it if it has not been called yet.
     */
    public fun performAttach() {
        val lifecycle = owner.lifecycle
        // Throws IllegalStateException unless the lifecycle is still INITIALIZED, so the observer
        // and registry are added before any lifecycle event.
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.addObserver(RestartObserver(owner))
        registry.attach(lifecycle)
        attached = true
    }

    /**
     * Restores the state of the [registry] from [savedState].
     *
     * If this is called without [performAttach] being called first,
     * [performAttach] will be called for you.
     *
     * Must not be called once the owner is started.
     *
     * @param savedState The [Bundle] that [performSave] wrote to. Can be null.
     */
    public fun performRestore(savedState: Bundle?) {
        if (attached.not()) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        // INITIALIZED and CREATED pass, while STARTED or RESUMED throws, so restored values are in
        // place before the owner starts.
        check(lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED).not()) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }

        // A null savedState is passed on unchanged.
        registry.restore(savedState)
    }

    /**
     * Saves the state of the [registry].
     *
     * @param outBundle The [Bundle] to save state to.
     */
    public fun performSave(outBundle: Bundle) {
        registry.save(outBundle)
    }
}
