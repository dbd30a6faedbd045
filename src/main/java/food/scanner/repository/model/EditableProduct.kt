/*
 * Holds a product's fields in mutable form for editing and moves them between components, either
 * as a Gson JSON string or through an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order, because a Parcel is read back by position, not by
 * name. The nutritions values sit inline in the same parcel, written and read by
 * EditableNutritions' own parcel methods. Equality and hashing look only at code, so two edited
 * copies of the same product compare equal.
 */
package food.scanner.repository.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson

data class EditableProduct(
    var code: String,
    var name: String,
    var genericName: String? = null,
    var brands: String? = null,
    var countries: String? = null,
    var packaging: String? = null,
    var ingredientsText: String? = null,
    var quantity: String? = null,
    var labels: List<String>? = null,
    var allergens: List<String>? = null,
    var nutritions: EditableNutritions = EditableNutritions(),
    var image: String? = null,
    var imageThumb: String? = null,
    var imageIngredients: String? = null,
    var imageIngredientsSmall: String? = null,
    var imageNutrition: String? = null,
    var imageNutritionSmall: String? = null,
    var servingSize: String? = null
) : Parcelable {
    /**
     * Gson's default settings leave null properties out of the JSON, so unset optional fields are
     * simply absent.
     */
    fun serialize(): String {
        return Gson().toJson(this)
    }

    override fun describeContents() = 0
    /**
     * Each write here pairs with the read at the same position in createFromParcel, so a field
     * added to one must be added at the same place in the other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(code)
        writeString(name)
        writeString(genericName)
        writeString(brands)
        writeString(countries)
        writeString(packaging)
        writeString(ingredientsText)
        writeString(quantity)
        // A null list is written as a marker that createStringArrayList reads back as null, so
        // null and empty lists stay distinct.
        writeStringList(labels)
        writeStringList(allergens)
        nutritions.writeToParcel(dest, 0)
        writeString(image)
        writeString(imageThumb)
        writeString(imageIngredients)
        writeString(imageIngredientsSmall)
        writeString(imageNutrition)
        writeString(imageNutritionSmall)
        writeString(servingSize)
        Unit
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EditableProduct> {
            override fun createFromParcel(source: Parcel) = source.run {
                // code and name are always written non-null, so the two !! reads hold for parcels
                // made by writeToParcel, and a malformed parcel throws here.
                EditableProduct(
                    readString()!!,
                    readString()!!,
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    createStringArrayList(),
                    createStringArrayList(),
                    EditableNutritions.CREATOR.createFromParcel(source),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<EditableProduct>(size)
        }
    }

    /**
     * Only code is compared, so sets and maps keep one entry per code whatever the other fields
     * hold.
     */
    override fun equals(other: Any?) = other is EditableProduct && other.code == code
    override fun hashCode() = code.hashCode()
}
