/*
 * Creates a DataStore InterProcessCoordinator for a file path using the single-process
 * coordinator.
 */
package app.datastore.cache

import androidx.datastore.core.InterProcessCoordinator
import androidx.datastore.core.createSingleProcessCoordinator

object CoordinatorFactory {
    fun createCoordinator(filePath: String): InterProcessCoordinator =
        createSingleProcessCoordinator(filePath)
}
