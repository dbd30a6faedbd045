/*
 * Holds one Identity in memory behind a fair read-write lock and tells listeners when it changes.
 * Callers take an editor from edit(), which starts from a snapshot of the current identity, stage
 * changes on it, and call commit(), which hands a new Identity to setIdentity. setIdentity swaps
 * the value under the write lock, then calls listeners from a copied set after every lock is
 * released.
 */
package app.identity

import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * In-memory implementation of IdentityStorage with thread-safe operations.
 */
class InMemoryIdentityStorage : IdentityStorage {
    // Use ReentrantReadWriteLock for thread safety
    private val lock = ReentrantReadWriteLock(true)
    private var identity: Identity = Identity()

    // Storage listeners
    private val listenerLock = Any()
    /**
     * Guarded by listenerLock rather than lock, so listeners can be copied without touching the
     * identity lock.
     */
    private val listeners = mutableSetOf<(Identity) -> Unit>()

    /**
     * IdentityEditor implementation for in-memory storage.
     */
    private class InMemoryIdentityEditor(
        private val identity: Identity,
        private val storage: InMemoryIdentityStorage
    ) : IdentityStorage.IdentityEditor {
        // Staged copies of the snapshot; deviceId has no setter here, so commit carries it over
        // unchanged.
        private var userId: String? = identity.userId
        private var deviceId: String? = identity.deviceId
        private var userProperties: Map<String, String> = identity.userProperties

        override fun setUserId(userId: String?): IdentityStorage.IdentityEditor {
            this.userId = userId
            return this
        }

        // Operations run in the map's iteration order on a copy of the staged properties: with
        // "$set" {a=1} followed by "$unset" {a=x}, the result has no key a. "$clearAll" ignores
        // its inner map, and unknown operation keys change nothing.
        override fun applyActions(actions: Map<String, Map<String, String>>): IdentityStorage.IdentityEditor {
            val updatedProperties = userProperties.toMutableMap()
            for ((operation, properties) in actions) {
                when (operation) {
                    "${'$'}set" -> {
                        updatedProperties.putAll(properties)
                    }
                    "${'$'}unset" -> {
                        for (key in properties.keys) {
                            updatedProperties.remove(key)
                        }
                    }
                    "${'$'}clearAll" -> {
                        updatedProperties.clear()
                    }
                    // Ignore unknown actions
                }
            }
            // Replaced with a new map, so the snapshot's own map is never changed.
            userProperties = updatedProperties
            return this
        }

        override fun commit() {
            val newIdentity = Identity(
                userId = userId,
                deviceId = deviceId,
                userProperties = userProperties
            )
            storage.setIdentity(newIdentity)
        }
    }

    override fun edit(): IdentityStorage.IdentityEditor {
        val currentIdentity = getIdentity()
        return InMemoryIdentityEditor(currentIdentity, this)
    }

    override fun setIdentity(identity: Identity) {
        // Read first so that listeners fire only when the new value differs from the old one by
        // data-class equality.
        val currentIdentity = getIdentity()
        val sharedLock = lock.readLock()

        // We need to release any read locks we're currently holding,
        // so that upgrading to a write lock will not deadlock
        val readCount = if (lock.writeHoldCount == 0) lock.readHoldCount else 0
        repeat(readCount) { sharedLock.unlock() }

        val exclusiveLock = lock.writeLock()
        exclusiveLock.lock()
        try {
            this.identity = identity
        } finally {
            // Re-acquire any read locks that we released
            repeat(readCount) { sharedLock.lock() }

            // Release the write lock
            exclusiveLock.unlock()
        }

        // Notify listeners if identity changed
        if (identity != currentIdentity) {
            val listenersCopy: Set<(Identity) -> Unit>
            synchronized(listenerLock) {
                listenersCopy = listeners.toSet()
            }
            // Called after all locks are released, so a listener can call getIdentity or edit
            // without deadlocking.
            listenersCopy.forEach { listener ->
                listener(identity)
            }
        }
    }

    /**
     * The read lock lets many readers run at once while blocking them during a write.
     */
    override fun getIdentity(): Identity {
        val readLock = lock.readLock()
        readLock.lock()
        try {
            return identity
        } finally {
            readLock.unlock()
        }
    }
}
