/*
 * Adapts ScannerApi to ProductScanService by forwarding each call unchanged, so results and errors
 * come straight from the API.
 */
package app.scan.delegate

import app.remote.api.ScannerApi
import food.scanner.data.remote.model.ScanRequestBody
import javax.inject.Inject

class ProductScanDelegate @Inject constructor(
    private val productService: ScannerApi,
) : ProductScanService {

    override suspend fun fetchTags() =
        productService.fetchTags()

    override suspend fun fetchAllergens() =
        productService.fetchAllergens()

    override suspend fun searchProducts(query: String) =
        productService.searchProduct(query)

    override suspend fun scanProduct(
        barcode: String,
        tags: List<String>,
        allergens: List<String>
    ) =
        productService.scanProduct(
            barcode = barcode, body = ScanRequestBody(
                tags = tags,
                allergens = allergens
            )
        )
}
