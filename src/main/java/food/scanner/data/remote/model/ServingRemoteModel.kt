package food.scanner.data.remote.model

import reflect.types.b_2
import reflect.types.c_2

/**
 * Size and count are each optional and may arrive absent or null.
 */
@c_2(generateAdapter = true)
data class ServingRemoteModel(
    @b_2(name = "size") val size: ServingSizeRemoteModel?,
    @b_2(name = "count") val count: ServingCountRemoteModel?,
)
