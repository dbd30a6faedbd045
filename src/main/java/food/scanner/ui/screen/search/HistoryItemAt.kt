package food.scanner.ui.screen.search

class HistoryItemAt(private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int) = itemAt(index)

    // Content type of a history row: the item is read, but every row shares the null type.
    fun itemAt(i: Int): Any? {
        // Indexing still throws IndexOutOfBoundsException for an index past the list end.
        items[i]
        return null
    }
}
