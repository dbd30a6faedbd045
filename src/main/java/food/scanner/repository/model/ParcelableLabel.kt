/*
 * Holds a label's id, name and an integer state, defaulting to -1, and moves them through an
 * Android Parcel as two strings then an int, read back in that order.
 */
package food.scanner.repository.model

import android.os.Parcel
import android.os.Parcelable

data class ParcelableLabel(override val id: String, override val name: String, override var state: Int = -1) :
    Label, Parcelable {

    /**
     * Only the id decides equality and hash, so changes to name or state never affect set or map
     * membership.
     */
    override fun equals(other: Any?): Boolean = other is ParcelableLabel && other.id == id
    override fun hashCode(): Int = id.hashCode()
    override fun describeContents(): Int = 0

    override fun toString() = "ParcelableLabel(id=$id, name=$name, state=$state)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(state)
    }

    companion object CREATOR : Parcelable.Creator<ParcelableLabel> {
        override fun createFromParcel(src: Parcel) =
            ParcelableLabel(src.readString()!!, src.readString()!!, src.readInt())

        override fun newArray(size: Int) = arrayOfNulls<ParcelableLabel>(size)
    }

}
