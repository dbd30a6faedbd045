package food.scanner.ui.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import core.app.ui.edit.ChangeAdditives
import core.app.ui.edit.ChangeAllergenNotes
import core.app.ui.edit.ChangeAllergens
import core.app.ui.edit.ChangeBrands
import core.app.ui.edit.ChangeCategories
import core.app.ui.edit.ChangeCode
import core.app.ui.edit.ChangeCountries
import core.app.ui.edit.ChangeGenericName
import core.app.ui.edit.ChangeIngredients
import core.app.ui.edit.ChangeLabels
import core.app.ui.edit.ChangeName
import core.app.ui.edit.ChangeNutritionInfo
import core.app.ui.edit.ChangePackaging
import core.app.ui.edit.ChangeQuantity
import core.app.ui.edit.ChangeServingSize
import core.app.ui.edit.ChangeStores
import core.app.ui.edit.EditPagerAdapter
import core.app.ui.edit.EditProductEvent
import core.app.ui.edit.EditProductState
import core.app.ui.edit.EditProductView
import core.app.ui.edit.EditProductViewModel
import core.app.util.observe
import core.app.util.showKeyboard
import food.scanner.R
import food.scanner.repository.model.Product
import food.scanner.repository.model.ParcelableAdditive
import food.scanner.repository.model.ParcelableAllergen
import food.scanner.repository.model.ParcelableLabel
import food.scanner.repository.model.ParcelableNutritions
import food.scanner.repository.model.ParcelableProduct
import g0.i.b.d.f0
import g0.i.b.d.t0

/**
 * Edits one product passed as a ParcelableProduct under "product_extra". After a save it returns
 * the updated product under "changed_product_extra" with RESULT_OK.
 */
class EditProductActivity : AppCompatActivity(), EditProductView {
    private lateinit var editProductViewModel: EditProductViewModel

    companion object {

        /**
         * Flattens a Product into its parcelable form so it can travel in the Intent. The caller
         * receives the result in onActivityResult with requestCode.
         */
        fun startForResult(receiverActivity: AppCompatActivity, product: Product, requestCode: Int) {
            val intent = Intent(receiverActivity, EditProductActivity::class.java)
            val labels = product.labels.map {
                ParcelableLabel(it.id, it.name, it.state)
            }
            val allergens = product.allergens.map {
                ParcelableAllergen(it.id, it.name)
            }
            // This object is always created. If product.nutritions is null, every field inside it
            // is null.
            val nutritions = ParcelableNutritions(
                product.nutritions?.sugars,
                product.nutritions?.fat,
                product.nutritions?.sodium,
                product.nutritions?.salt,
                product.nutritions?.proteins,
                product.nutritions?.carbohydrates,
                product.nutritions?.energy,
                product.nutritions?.saturatedFat
            )
            val additives = product.additives.map {
                ParcelableAdditive(it.id, it.name)
            }
            // The arguments are positional, and many neighbouring ones share a type. Reordering
            // them compiles but puts values into the wrong fields, so the order must follow the
            // ParcelableProduct constructor.
            val parcelableProduct = ParcelableProduct(
                product.code,
                product.name,
                product.genericName,
                product.brands,
                product.countries,
                product.packaging,
                product.ingredientsText,
                product.quantity,
                labels,
                allergens,
                additives,
                nutritions,
                product.image,
                product.imageThumb,
                product.imageIngredients,
                product.imageIngredientsSmall,
                product.imageNutrition,
                product.imageNutritionSmall,
                product.servingSize
            )
            intent.putExtra(
                "product_extra",
                parcelableProduct
            )
            receiverActivity.startActivityForResult(intent, requestCode)
        }
    }

    override fun setCode(code: String?) {
        editProductViewModel.applyChange(ChangeCode(editProductViewModel, code))
    }

    override fun setLabels(labels: List<ParcelableLabel>) {
        // Only label ids are passed on; names and states are dropped.
        editProductViewModel.applyEdit(ChangeLabels(labels.map { it.id }))
    }

    override fun setGenericName(genericName: String?) {
        val changeGenericName = ChangeGenericName(editProductViewModel, genericName)
        editProductViewModel.applyChange(changeGenericName)
    }

    override fun setAllergens(allergens: List<ParcelableAllergen>) {
        // Only allergen ids are passed on.
        editProductViewModel.applyEdit(ChangeAllergens(allergens.map { it.id }))
    }

    override fun disableSave() {
        // This writes the disabled state straight into saveButtonState rather than going through a
        // change object.
        editProductViewModel.saveButtonState().value = EditProductEvent.SaveEnabled(false)
    }

    override fun setCategories(categories: String?) {
        editProductViewModel.applyChange(ChangeCategories(editProductViewModel, categories))
    }

    override fun setCountries(countries: String) {
        editProductViewModel.applyEdit(ChangeCountries(editProductViewModel, countries))
    }

    /**
     * Back closes through requestClose, the same path as the cancel button.
     */
    override fun onBackPressed() {
        editProductViewModel.requestClose()
    }

    override fun setStores(stores: String?) {
        editProductViewModel.applyChange(ChangeStores(editProductViewModel, stores))
    }

    override fun setIngredients(ingredientsText: String) {
        editProductViewModel.applyEdit(ChangeIngredients(editProductViewModel, ingredientsText))
    }

    override fun setServingSize(servingSize: String?) {
        editProductViewModel.applyChange(ChangeServingSize(editProductViewModel, servingSize))
    }

    /**
     * Photos bypass applyChange and applyEdit. They only mark the model changed and store the Uri.
     */
    override fun setIngredientsPhoto(ingredientsPhoto: Uri) {
        with(editProductViewModel) {
            changed = true
            this.ingredientsPhoto = ingredientsPhoto
        }
    }

    override fun setPackaging(packaging: String) {
        editProductViewModel.applyEdit(ChangePackaging(editProductViewModel, packaging))
    }

    override fun setBrands(brands: String) {
        editProductViewModel.applyEdit(ChangeBrands(editProductViewModel, brands))
    }

    override fun setName(name: String) {
        editProductViewModel.applyEdit(ChangeName(name))
    }

    override fun setQuantity(quantity: String) {
        editProductViewModel.applyEdit(ChangeQuantity(editProductViewModel, quantity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_product)

        // This local shadows the property until it is assigned below.
        val editProductViewModel = ViewModelProviders.of(this, null).get(EditProductViewModel::class.java)
        f0(editProductViewModel.state()) { event ->
            when (event) {
                is EditProductState.ConfirmDiscard -> {
                    MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog)
                        .b(R.string.discard_dialog_text_editing)
                        .c(R.string.text_all_discard) { _, _ -> finish() }
                        .d(R.string.all_save) { _, _ -> this.editProductViewModel.save() }
                        .show()
                }
                is EditProductState.Finish -> finish()
                is EditProductState.Saved -> {
                    Toast.makeText(applicationContext, R.string.all_text_changes_saved, Toast.LENGTH_SHORT).show()
                    val data = Intent()
                    // The product carried by the Saved state is what the caller gets back.
                    data.putExtra("changed_product_extra", event.product)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
        }
        observe(editProductViewModel.events) { event ->
            when (event) {
                is EditProductEvent.ShowMessage -> Snackbar.make(
                    findViewById<ConstraintLayout>(R.id.mainView),
                    event.message,
                    Snackbar.LENGTH_SHORT
                ).l()
                is EditProductEvent.ShowProgress -> findViewById<ConstraintLayout>(R.id.progressBar).visibility = event.visibility
                is EditProductEvent.SaveEnabled -> findViewById<MaterialButton>(R.id.btnSave).isEnabled = event.enabled
                is EditProductEvent.FocusName -> {
                    // A false focus value does nothing; it never hides the keyboard.
                    if (event.focus) {
                        findViewById<TextView>(R.id.etName).showKeyboard()
                    }
                }
            }
        }

        // The overrides and the dialog's save action read this property, not the local. It is
        // assigned before the pager and buttons are set up.
        this.editProductViewModel = editProductViewModel

        // Without a "product_extra", the model is asked to close instead of being given a product.
        intent?.getParcelableExtra<ParcelableProduct>("product_extra")?.also {
            editProductViewModel.product = it
        } ?: run {
            editProductViewModel.requestClose()
        }

        val pager = findViewById<ViewPager>(R.id.vpProductDetails)
        // Keeps up to three pages on each side of the current one alive, so their fields survive
        // swiping between tabs.
        pager.offscreenPageLimit = 3
        pager.adapter = EditPagerAdapter(
            this,
            editProductViewModel.product,
            supportFragmentManager
        )

        // Cancel follows the same close path as back.
        val btnCancel = findViewById<ImageView>(R.id.btnCancel)
        btnCancel.t0 {
            editProductViewModel.requestClose()
        }

        // Save does not finish here. Finishing happens when the Saved state arrives.
        val btnSave = findViewById<MaterialButton>(R.id.btnSave)
        btnSave.t0 {
            editProductViewModel.save()
        }
    }

    override fun setNutritionFactsPhoto(nutritionFactsPhoto: Uri) {
        with(editProductViewModel) {
            changed = true
            this.nutritionFactsPhoto = nutritionFactsPhoto
        }
    }

    override fun setNutritionInfo(nutritionInfo: String?) {
        editProductViewModel.applyChange(ChangeNutritionInfo(editProductViewModel, nutritionInfo))
    }

    override fun setAdditives(additives: String?) {
        editProductViewModel.applyChange(ChangeAdditives(editProductViewModel, additives))
    }

    override fun setAllergenNotes(allergenNotes: String?) {
        editProductViewModel.applyChange(ChangeAllergenNotes(editProductViewModel, allergenNotes))
    }

    override fun setFrontPhoto(uri: Uri) {
        with(editProductViewModel) {
            changed = true
            this.frontPhoto = uri
        }
    }
}
