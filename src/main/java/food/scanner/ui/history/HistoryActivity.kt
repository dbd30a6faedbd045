/*
 * Shows the scan history as a list and opens a product's detail screen when an entry is tapped.
 * HistoryViewModel drives the screen. Its product list fills the adapter. Its view-state stream
 * toggles the list, the empty view, the delete menu item and the app bar elevation. Its
 * open-product event launches ProductActivity. Taps reach that event through the adapter listener,
 * returning from ProductActivity reloads, and the delete menu item empties the stored products.
 */
package food.scanner.ui.history

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import food.scanner.R
import food.scanner.repository.model.Product
import food.scanner.repository.model.toParcelable
import food.scanner.ui.product.ProductActivity

import app.main.ui.history.HistoryAdapter
import app.main.ui.history.HistoryEvent
import app.main.ui.history.HistoryViewModel
import app.main.ui.history.ViewState
import app.main.util.observeState

import g0.i.b.d.f0

import kotlinx.android.synthetic.main.activity_history.*

class HistoryActivity : AppCompatActivity(), HistoryAdapter.Listener {

    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var historyAdapter: HistoryAdapter
    // Null until onCreateOptionsMenu runs, so a MenuVisibility state that arrives earlier is
    // skipped by the safe call.
    private var deleteMenuItem: MenuItem? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code from openProductInfo is checked; the result code and data are
        // ignored, so every return from that screen reloads.
        if (requestCode == REQUEST_PRODUCT_INFO) {
            historyViewModel.reload()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)

        // Held in a local and copied to the field at the end so the handlers below capture this
        // instance; a null factory means the provider's default factory is used.
        val historyViewModel = ViewModelProviders.of(this, null)
            .get(HistoryViewModel::class.java)

        f0(this, historyViewModel.productsLiveData) { products ->
            with(historyAdapter) {
                // Replaces the whole list and notifies a full data change, so every visible row is
                // rebound.
                items.clear()
                items.addAll(products)
                notifyDataSetChanged()
            }
        }

        f0(this, historyViewModel.productOpenEvent) { event ->
            if (event is HistoryEvent.OpenProduct) {
                openProductInfo(event.product)
            }
        }

        observeState(this, historyViewModel.viewStateLiveData) {
            when (it) {
                is ViewState.ListVisibility -> historyRecyclerView.visibility = it.visibility
                is ViewState.EmptyVisibility -> emptyView.visibility = it.visibility
                is ViewState.MenuVisibility -> deleteMenuItem?.isVisible = it.visible
                is ViewState.Elevation -> appBarLayout.elevation = resources.getDimension(it.dimenRes)
            }
        }
        this.historyViewModel = historyViewModel

        setSupportActionBar(toolbarView)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        historyAdapter = HistoryAdapter(listener = this)

        with(historyRecyclerView) {
            adapter = historyAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val atTop = !recyclerView.canScrollVertically(-1)
                    // The qualified name reaches the field, which is assigned before any scroll
                    // can happen. Example: a list at its top cannot scroll in direction -1, so it
                    // gets card_elevation_zero; after scrolling down any amount it gets
                    // card_elevation_small.
                    this@HistoryActivity.historyViewModel.elevationLiveData.value = ViewState.Elevation(
                        if (atTop) {
                            R.dimen.card_elevation_zero
                        } else {
                            R.dimen.card_elevation_small
                        }
                    )
                }
            })
        }
    }

    private fun openProductInfo(product: Product?) {
        startActivityForResult(Intent(this, ProductActivity::class.java).apply {
            // A null product still puts the key, with a null value.
            putExtra("PRODUCT_EXTRA", product?.toParcelable())
            putExtra("SHARE_EVENT_EXTRA", "by_history")
        }, REQUEST_PRODUCT_INFO)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_history, menu)
        this.deleteMenuItem = menu?.findItem(R.id.action_delete_history)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_delete_history -> clearHistory()
        }

        // Both handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

    private fun clearHistory() = with(historyViewModel) {
        analytics.logEvent("history_cleared")

        // Empties the view model's products list in place before update() is called.
        products.clear()

        update()
    }

    override fun onProductSelected(product: Product) = with(historyViewModel) {
        analytics.logEvent("history_product_info_opened")
        // The handler given for productOpenEvent in onCreate turns this into a call to
        // openProductInfo.
        productOpenEvent.setValue(HistoryEvent.OpenProduct(product))
    }

    companion object {
        private const val REQUEST_PRODUCT_INFO = 123
        private const val DEFAULT_INDEX = 0
    }
}
