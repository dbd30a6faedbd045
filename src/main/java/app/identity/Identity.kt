package app.identity

/**
 * Data class holding identity information.
 *
 * @param userId The user ID of the user, or null if the user is unknown
 * @param deviceId The device ID, or null if not yet generated
 * @param userProperties User properties stored as a map of key-value pairs
 */
data class Identity(
    val userId: String? = null,
    val deviceId: String? = null,
    val userProperties: Map<String, String> = emptyMap()
)
