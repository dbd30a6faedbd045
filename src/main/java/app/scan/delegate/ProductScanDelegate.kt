package app.scan.delegate

import app.remote.api.ScannerApi
import food.scanner.data.remote.model.ScanRequestBody

/**
 * Forwards each call to ScannerApi unchanged.
 */
internal class ProductScanDelegate(
    private val productService: ScannerApi,
) : ProductScanService {

    override suspend fun fetchTags() =
        productService.fetchTags()

    override suspend fun fetchAllergens() =
        productService.fetchAllergens()

    override suspend fun fetchProduct(barcode: String) =
        productService.fetchProduct(barcode)

    /**
     * Only this call reshapes input, wrapping both lists into one ScanRequestBody.
     */
    override suspend fun scanProduct(
        barcode: String,
        tags: List<String>,
        allergens: List<String>
    ) =
        productService.scanProduct(
            barcode = barcode, scanRequestBody = ScanRequestBody(
                tags = tags,
                allergens = allergens
            )
        )
}
