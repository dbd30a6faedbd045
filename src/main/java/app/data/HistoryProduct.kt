package app.data

/**
 * A scanned product as the history list shows it; date is when it was scanned (epoch millis).
 */
data class HistoryProduct(
    val id: String,
    val image: String?,
    val name: String?,
    val brand: String?,
    val date: Long,
    val score: Int?,
    val barcode: String,
)
