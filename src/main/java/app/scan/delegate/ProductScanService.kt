/*
 * Declares suspend calls for the remote product data. Two calls list the tag and allergen options,
 * one searches with a free-text query, and one scans a barcode together with lists of tag and
 * allergen strings.
 */
package app.scan.delegate

import food.scanner.data.remote.model.ExceptionRemoteModel
import food.scanner.data.remote.model.PreferencesRemoteModel
import food.scanner.data.remote.model.ProductSearchRemoteModel
import food.scanner.data.remote.model.ScanProductRemoteModel

/** The product server's calls; implemented by ProductScanDelegate over ScannerApi. */
interface ProductScanService {
    suspend fun fetchTags(): List<PreferencesRemoteModel>

    suspend fun fetchAllergens(): List<ExceptionRemoteModel>

    suspend fun searchProducts(query: String): ProductSearchRemoteModel

    suspend fun scanProduct(barcode: String, tags: List<String>, allergens: List<String>): ScanProductRemoteModel
}
