/*
 * Shows one product: the view model's states fill the header, image, tabs and a details pager,
 * while its one-off events open the editor, launch a share chooser or close the screen. The
 * product comes from the launching intent, either as a parcelable or, failing that, as a barcode
 * to fetch, and with neither the screen closes. Edits come back through onActivityResult under
 * request code 55, are pushed into the view model and passed on as this activity's own result. A
 * banner ad loads on the first resume.
 */
package food.scanner.ui.product

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.ads.AdRequest

import core.android.ui.ext.GlideApp
import core.android.ui.ext.observeEvent
import core.android.ui.ext.onClick

import food.scanner.BaseApplication
import food.scanner.R
import food.scanner.repository.model.ParcelableProduct
import food.scanner.repository.model.toParcelable
import food.scanner.ui.edit.EditProductActivity
import food.scanner.utils.observe

import kotlinx.android.synthetic.main.activity_product.*

class ProductActivity : AppCompatActivity() {

    private val analytics = BaseApplication.getAnalytics()

    private lateinit var productViewModel: ProductViewModel

    private lateinit var productViewPagerAdapter: ProductViewPagerAdapter

    private var menu: Menu? = null

    private var isAdLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product)

        // This local shadows the field of the same name, and the field is only assigned further
        // down, so methods called later use this same instance.
        val productViewModel = ViewModelProviders.of(this)
            .get(ProductViewModel::class.java)

        observe(productViewModel.state) { state ->
            when (state) {
                is ProductState.Name -> productName.text = state.name
                is ProductState.Company -> productCompany.text = state.company
                is ProductState.Image -> GlideApp.with(productImageFull).load(state.url)
                    .error(R.drawable.ic_product_without_image_full)
                    .into(productImageFull)
                is ProductState.ToolbarName -> productNameToolbar.text = state.name
                is ProductState.Loaded -> productViewPagerAdapter.update(state.product)
                is ProductState.TabsVisibility -> vpProductDetailsTabs.visibility = state.visibility
                is ProductState.Loading -> if (state.isLoading) {
                    viewLoading.visibility = View.VISIBLE
                } else {
                    // Hiding fades the overlay to transparent over 500 ms without changing its
                    // visibility, so the view stays in the layout.
                    viewLoading.animate().alpha(0f)
                        .setDuration(500)
                        .start()
                }
            }
        }

        observeEvent(productViewModel.viewEffect) { effect ->
            when (effect) {
                is ProductEvent.OpenEdit -> {
                    // Request code 55 must match the check in onActivityResult, or the edited
                    // product is never picked up.
                    EditProductActivity.startForResult(this, effect.product, 55)
                }
                is ProductEvent.Share -> {
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(
                            Intent.EXTRA_TEXT,
                            resources.getString(R.string.all_text_share_message, effect.message)
                        )
                        type = "text/plain"
                    }
                    startActivity(
                        Intent.createChooser(
                            shareIntent,
                            getString(R.string.all_text_share_title, effect.title)
                        )
                    )
                }
                is ProductEvent.Close -> finish()
            }
        }

        // The field is set here so that onOptionsItemSelected and onActivityResult, which run
        // after onCreate, reach the view model.
        this.productViewModel = productViewModel
        val intentProduct = intent.getParcelableExtra<ParcelableProduct>("PRODUCT_EXTRA")
        productViewModel.shareEventExtra = intent.getStringExtra("SHARE_EVENT_EXTRA")

        // No product was provided, we need to fetch by barcode
        if (intentProduct == null) {
            val barcode = intent.getStringExtra("PRODUCT_BARCODE")
            // With no barcode either there is nothing to show, so the Close event finishes the
            // activity through the observer above.
            if (barcode != null) productViewModel.fetchProduct(barcode)
            else productViewModel.viewEffect.value = ProductEvent.Close
        } else {
            productViewModel.setProduct(intentProduct)
        }

        btnProductBack.onClick {
            productViewModel.viewEffect.value = ProductEvent.Close
        }

        btnProductShare.onClick {
            productViewModel.shareProduct()
        }

        btnProductEdit.onClick {
            productViewModel.analytics.logEvent("edit_product_edit_button_clicked")
            // Editing is skipped while the view model's product has no value.
            productViewModel.product.value?.let { product ->
                productViewModel.viewEffect.value = ProductEvent.OpenEdit(product.toParcelable())
            }
        }

        productViewPagerAdapter =
            ProductViewPagerAdapter(this, this.supportFragmentManager)
        vpProductDetails.setLocked(true)
        vpProductDetails.offscreenPageLimit = 3
        vpProductDetails.adapter = productViewPagerAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        menuInflater.inflate(R.menu.menu_product_detail, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> productViewModel.viewEffect.value = ProductEvent.Close
            R.id.action_product_share -> productViewModel.shareProduct()
        }
        // Both handled items still return the superclass result rather than true.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 55 && resultCode == Activity.RESULT_OK && intent != null) {
            val modifiedProduct =
                intent.getParcelableExtra<ParcelableProduct>("changed_product_extra")

            if (modifiedProduct != null) {
                productViewModel.setProduct(modifiedProduct)
                // The edited product is set as this activity's result under a different key than
                // the one it arrived with, so whoever started ProductActivity also receives the
                // change.
                setResult(Activity.RESULT_OK, Intent().also { intent ->
                    intent.putExtra("food.scanner.ui.product_activity_product_product_extra", modifiedProduct)
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // isAdLoaded belongs to this instance, so the ad request runs on the first onResume only,
        // not on each return to the screen, while a recreated activity loads again.
        if (!isAdLoaded) {
            isAdLoaded = true
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            adView.adListener = ProductAdListener(this)
        }
    }
}
