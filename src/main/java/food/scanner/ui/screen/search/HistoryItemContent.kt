/*
 * Renders one history row for a lazy list: the item at index is cast to HistoryEntry, given edge
 * padding and made clickable so a tap passes its query to onClick.
 */
package food.scanner.ui.screen.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import history.HistoryEntry
import java.text.SimpleDateFormat

class HistoryItemContent(
    private val items: List<*>,
    private val all: List<*>,
    private val onClick: (Any) -> Unit,
    private val dateFormat: SimpleDateFormat,
) {
    @Composable
    fun itemContent(scope: LazyItemScope, index: Int) {
        val entry = items[index] as HistoryEntry
        // Only index 0 gets 8dp top padding, and only index all.size - 1 gets 8dp bottom padding;
        // with all of size 3, index 2 gets the bottom padding.
        val padded = Modifier.padding(
            top = (if (index == 0) 8 else 0).dp,
            bottom = (if (index == all.size - 1) 8 else 0).dp,
        )
        HistoryItem(
            entry,
            padded
                .clickable { onClick(entry.query) }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            dateFormat,
        )
    }
}
