/*
 * Carries a scanned product's text fields, image references, nested labels, allergens, additives
 * and optional nutrition data across an Android Parcel. writeToParcel flattens everything into one
 * stream: strings, then each list as a count followed by its items, then a presence flag and the
 * nutrition block, then the remaining strings. createFromParcel must consume that stream in
 * exactly the same order, handing each nested item to its own CREATOR, since a Parcel has no field
 * names and any mismatch shifts every later read. Equality rests on the product code alone.
 */
package food.scanner.repository.model

import android.os.Parcel
import android.os.Parcelable

data class ParcelableProduct(
    override val code: String,
    override val name: String,
    override val genericName: String?,
    override val brands: String?,
    override val countries: String?,
    override val packaging: String?,
    override val ingredientsText: String?,
    override val quantity: String?,
    override val labels: List<ParcelableLabel>,
    override val allergens: List<ParcelableAllergen>,
    override val additives: List<ParcelableAdditive>,
    override val nutritions: ParcelableNutritions?,
    override val image: String?,
    override val imageThumb: String?,
    override val imageIngredients: String?,
    override val imageIngredientsSmall: String?,
    override val imageNutrition: String?,
    override val imageNutritionSmall: String?,
    override val servingSize: String?
) : Product, Parcelable {

    /**
     * Two products with the same code are equal even if every other field differs, and hashCode
     * uses the same code to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return other is ParcelableProduct && other.code == code
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "ParcelableProduct(code=$code, name=$name, genericName=$genericName, brands=$brands, countries=$countries, packaging=$packaging, ingredientsText=$ingredientsText, quantity=$quantity, labels=$labels, allergens=$allergens, additives=$additives, nutritions=$nutritions, image=$image, imageThumb=$imageThumb, imageIngredients=$imageIngredients, imageIngredientsSmall=$imageIngredientsSmall, imageNutrition=$imageNutrition, imageNutritionSmall=$imageNutritionSmall, servingSize=$servingSize)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(genericName)
        dest.writeString(brands)
        dest.writeString(countries)
        dest.writeString(packaging)
        dest.writeString(ingredientsText)
        dest.writeString(quantity)
        // The count goes first so the reader knows how many nested records follow; each item then
        // writes its own fields inline with no length or type tag.
        dest.writeInt(labels.size)
        for (label in labels) {
            label.writeToParcel(dest, 0)
        }
        dest.writeInt(allergens.size)
        for (allergen in allergens) {
            allergen.writeToParcel(dest, 0)
        }
        dest.writeInt(additives.size)
        for (additive in additives) {
            additive.writeToParcel(dest, 0)
        }
        // An int flag of 1 or 0 records whether a nutrition block follows, letting the reader tell
        // a null nutritions apart from the eight nutrition strings.
        if (nutritions != null) {
            dest.writeInt(1)
            nutritions.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(image)
        dest.writeString(imageThumb)
        dest.writeString(imageIngredients)
        dest.writeString(imageIngredientsSmall)
        dest.writeString(imageNutrition)
        dest.writeString(imageNutritionSmall)
        dest.writeString(servingSize)
    }

    companion object CREATOR : Parcelable.Creator<ParcelableProduct> {
        override fun createFromParcel(src: Parcel): ParcelableProduct {
            // code and name are written as non-null strings, so the !! holds for input produced by
            // writeToParcel and throws NullPointerException if the parcel carries null there.
            val code = src.readString()!!
            val name = src.readString()!!
            val genericName = src.readString()
            val brands = src.readString()
            val countries = src.readString()
            val packaging = src.readString()
            val ingredientsText = src.readString()
            val quantity = src.readString()
            val labels = arrayListOf<ParcelableLabel>()
            // The count is read once as the range end; a count of 0 gives the empty range 1..0, so
            // no labels are read, while a count of 3 reads three label records.
            for (i in 1..src.readInt()) {
                labels.add(ParcelableLabel.CREATOR.createFromParcel(src))
            }
            val allergens = arrayListOf<ParcelableAllergen>()
            for (i in 1..src.readInt()) {
                allergens.add(ParcelableAllergen.CREATOR.createFromParcel(src))
            }
            val additives = arrayListOf<ParcelableAdditive>()
            for (i in 1..src.readInt()) {
                additives.add(ParcelableAdditive.CREATOR.createFromParcel(src))
            }
            // Any non-zero flag means a nutrition block follows; 0 leaves nutritions null and
            // moves straight on to the image strings.
            val nutritions =
                if (src.readInt() != 0) ParcelableNutritions.CREATOR.createFromParcel(src) else null
            val image = src.readString()
            val imageThumb = src.readString()
            val imageIngredients = src.readString()
            val imageIngredientsSmall = src.readString()
            val imageNutrition = src.readString()
            val imageNutritionSmall = src.readString()
            val servingSize = src.readString()
            return ParcelableProduct(
               code, name, genericName, brands, countries, packaging, ingredientsText, quantity, labels,
               allergens, additives, nutritions, image, imageThumb, imageIngredients, imageIngredientsSmall,
               imageNutrition, imageNutritionSmall, servingSize
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ParcelableProduct>(size)
    }

}
