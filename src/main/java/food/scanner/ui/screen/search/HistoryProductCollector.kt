/*
 * Adapts a downstream collector: each upstream value is cast to a Result of a ProductHistory list,
 * then mapped element by element through HistoryProductMapper and forwarded.
 */
package food.scanner.ui.screen.search

import kotlinx.coroutines.flow.FlowCollector

import mapper.HistoryProductMapper

import app.product.ProductHistory

internal class HistoryProductCollector(
    private val collector: FlowCollector<Any?>, private val historyProductMapper: HistoryProductMapper
) : FlowCollector<Any?> {
    // A failed result is passed on as null.
    override suspend fun emit(value: Any?) {
        // A success that holds a null list also forwards null.
        collector.emit(
            (value as Result<List<ProductHistory>?>).getOrNull()?.map(historyProductMapper::map)
        )
    }
}
