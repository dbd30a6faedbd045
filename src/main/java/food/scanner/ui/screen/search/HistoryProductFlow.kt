/*
 * Lazy mapping stage: each collect call subscribes to the source and routes its values through a
 * new HistoryProductCollector to the caller's collector.
 */
package food.scanner.ui.screen.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import mapper.HistoryProductMapper

internal class HistoryProductFlow(
    private val source: Flow<Any?>, private val historyProductMapper: HistoryProductMapper
) : Flow<Any?> {
    /**
     * Returns only when the source completes; exceptions from the source or from mapping reach the
     * caller.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) =
        source.collect(
            HistoryProductCollector(
                collector = collector,
                historyProductMapper = historyProductMapper
            )
        )
}
