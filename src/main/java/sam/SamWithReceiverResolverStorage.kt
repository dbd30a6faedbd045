package sam

import sam.a_2
import app.storage.b_2
import app.storage.l_2

/**
 * Keeps the given resolvers together with a cache obtained from the storage manager.
 */
class SamWithReceiverResolverStorage(
  storageManager: l_2,
  @JvmField val samWithReceiverResolvers: Iterable<a_2>
) : a_2 {
  /**
   * Fetched once when the object is built. Every read returns this same instance.
   */
  @JvmField val storage: b_2 = storageManager.a()
}
