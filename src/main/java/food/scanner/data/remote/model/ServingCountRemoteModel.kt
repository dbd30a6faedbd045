package food.scanner.data.remote.model

import reflect.types.b_2
import reflect.types.c_2

/**
 * Both fields are optional. Missing keys and JSON nulls both become null.
 */
@c_2(generateAdapter = true)
data class ServingCountRemoteModel(
    @b_2(name = "value") val value: Float?,
    @b_2(name = "unit") val unit: String?,
)
