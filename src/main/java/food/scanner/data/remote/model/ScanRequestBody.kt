package food.scanner.data.remote.model

import reflect.types.b_2
import reflect.types.c_2

/**
 * Both lists are required. An empty list is accepted, but a missing or null one is not.
 */
@c_2(generateAdapter = true)
data class ScanRequestBody(
    @b_2(name = "tags") val tags: List<String>,
    @b_2(name = "allergens") val allergens: List<String>,
)
