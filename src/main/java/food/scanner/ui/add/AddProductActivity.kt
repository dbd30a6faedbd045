package food.scanner.ui.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import core.app.analytics.AnalyticsLogger
import core.app.ui.add.AddProductView
import core.app.ui.add.step.FragmentContent
import core.app.ui.add.step.fill.AddProductEvent
import core.app.ui.add.step.fill.BarcodeFragment
import core.app.ui.add.step.fill.FillProductViewModel
import core.app.ui.add.step.form.AddFormFragment
import food.scanner.R
import food.scanner.repository.model.Product
import food.scanner.repository.model.toParcelable
import g0.i.b.d.f0

class AddProductActivity : AppCompatActivity(), AddProductView {

    private lateinit var barcode: String
    private lateinit var fillProductViewModel: FillProductViewModel

    override fun closeScreen() {
        finish()
    }

    /**
     * This only sets the result and does not finish. The screen closes later through closeScreen
     * or the Finish event.
     */
    override fun returnProduct(product: Product) {
        val data = Intent()
        val productToBeReturned = product.toParcelable()
        data.putExtra("product_extra", productToBeReturned)
        setResult(Activity.RESULT_OK, data)
    }

    /**
     * Back does not finish directly. It goes through the view model so unsaved input can trigger
     * the ConfirmDiscard dialog.
     */
    override fun onBackPressed() {
        fillProductViewModel.confirmExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_product)

        // The `!!` throws if the activity is started without a "barcode_extra" string, so every
        // caller must supply one.
        barcode = intent.getStringExtra("barcode_extra")!!

        fillProductViewModel = ViewModelProviders.of(this).get(FillProductViewModel::class.java)
        f0(fillProductViewModel.events()) { event ->
            when (event) {
                is AddProductEvent.ShowAddForm -> {
                    // The add is logged each time the form step is shown, with the barcode read in
                    // onCreate.
                    AnalyticsLogger.logAddProduct(barcode)
                    showFragment(AddFormFragment())
                }

                is AddProductEvent.ConfirmDiscard -> {
                    MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog)
                        .b(R.string.discard_dialog_text_adding)
                        .c(R.string.all_delete) { _, _ -> fillProductViewModel.discard() }
                        .d(R.string.text_all_continue_adding, null)
                        .show()
                }

                is AddProductEvent.Finish -> finish()
            }
        }

        // The first step is the barcode step; a recreated activity keeps the step it restored.
        // Note its key is "extra_barcode", not the activity's "barcode_extra".
        if (savedInstanceState == null) {
            showFragment(BarcodeFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_barcode", barcode)
                }
            })
        }
    }

    /**
     * replace keeps exactly one step in the container. commitAllowingStateLoss lets a step change
     * after state is saved without throwing, but that change can be lost on restore.
     */
    fun showFragment(fragment: FragmentContent) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_left,
                R.anim.exit_to_right,
                R.anim.enter_from_right,
                R.anim.exit_to_left
            )
            .replace(R.id.vContainer, fragment)
            .commitAllowingStateLoss()
    }
}
