/*
 * Implements Additive as a Parcel-ready value whose write and read handle id then name in the same
 * order. Equality and hashing use only id.
 */
package food.scanner.repository.model

import android.os.Parcel
import android.os.Parcelable

data class ParcelableAdditive(
    override val id: String,
    override val name: String
) : Additive, Parcelable {
    override fun describeContents() = 0
    /**
     * writeString returns Unit, so run's result fits the override.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelableAdditive> {
            override fun createFromParcel(source: Parcel) = source.run {
                // The !! reads throw if the parcel lacks either string.
                ParcelableAdditive(readString()!!, readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<ParcelableAdditive>(size)
        }
    }

    /**
     * Two additives with the same id but different names are equal, so a set keeps just one.
     */
    override fun equals(other: Any?) = other is ParcelableAdditive && other.id == id
    override fun hashCode() = id.hashCode()
}
