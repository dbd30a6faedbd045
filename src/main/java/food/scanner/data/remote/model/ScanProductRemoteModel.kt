package food.scanner.data.remote.model

import reflect.types.b_2
import reflect.types.c_2

/**
 * The adapter rejects this object if any field is missing or null.
 */
@c_2(generateAdapter = true)
data class ScanProductRemoteModel(
    @b_2(name = "product") val product: ProductRemoteModel,
    @b_2(name = "matches") val matches: ScanProductMatchesRemoteModel,
    @b_2(name = "isSupportAggressor") val isSupportAggressor: Boolean,
)
