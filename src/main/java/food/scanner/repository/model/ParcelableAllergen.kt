/*
 * Holds an allergen's id and name and moves them through an Android Parcel, written and read back
 * as two strings in the same order.
 */
package food.scanner.repository.model

import android.os.Parcel
import android.os.Parcelable

data class ParcelableAllergen(override val id: String, override val name: String) : Allergen, Parcelable {

    /**
     * Equality and hashCode use only the id, so same-id allergens with different names are equal.
     */
    override fun equals(other: Any?): Boolean = other is ParcelableAllergen && other.id == id
    override fun hashCode(): Int = id.hashCode()
    override fun describeContents(): Int = 0

    override fun toString() = "ParcelableAllergen(id=$id, name=$name)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ParcelableAllergen> {
        override fun createFromParcel(src: Parcel) = ParcelableAllergen(src.readString()!!, src.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<ParcelableAllergen>(size)
    }

}
