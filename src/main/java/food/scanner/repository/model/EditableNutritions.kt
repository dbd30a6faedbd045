/*
 * Editable nutrition values held as nullable strings. The class implements Nutritions, and
 * Parcelable so it can travel through a Parcel, which requires writeToParcel and createFromParcel
 * to use the same field order.
 */
package food.scanner.repository.model

import android.os.Parcel
import android.os.Parcelable

data class EditableNutritions(
    override var sugars: String? = null,
    override var fat: String? = null,
    override var sodium: String? = null,
    override var salt: String? = null,
    override var proteins: String? = null,
    override var carbohydrates: String? = null,
    override var energy: String? = null,
    override var saturatedFat: String? = null
) : Nutritions, Parcelable {
    /**
     * Writes all eight fields in constructor order; null values are written as null and read back
     * as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(sugars)
            writeString(fat)
            writeString(sodium)
            writeString(salt)
            writeString(proteins)
            writeString(carbohydrates)
            writeString(energy)
            writeString(saturatedFat)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<EditableNutritions> {
        /**
         * Reads the strings in the order they were written, so each argument lands in its
         * constructor slot, sugars through saturatedFat; reordering either side silently swaps
         * values.
         */
        override fun createFromParcel(parcel: Parcel) = EditableNutritions(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int) = Array<EditableNutritions?>(size) { null }
    }
}
