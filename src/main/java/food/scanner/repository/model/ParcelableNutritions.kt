/*
 * Holds eight nullable nutrient values as strings and moves them through an Android Parcel.
 * writeToParcel writes the fields in declaration order and createFromParcel reads them back by
 * position in that same order, so both must change together. Unlike the other parcelable models,
 * equality here compares every field.
 */
package food.scanner.repository.model

import android.os.Parcel
import android.os.Parcelable

data class ParcelableNutritions(
    override val sugars: String?,
    override val fat: String?,
    override val sodium: String?,
    override val salt: String?,
    override val proteins: String?,
    override val carbohydrates: String?,
    override val energy: String?,
    override val saturatedFat: String?
) : Nutritions, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Compares the eight fields one by one and returns false at the first difference; the identity
     * check skips that work when both sides are the same object.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ParcelableNutritions -> false
        sugars != other.sugars -> false
        fat != other.fat -> false
        sodium != other.sodium -> false
        salt != other.salt -> false
        proteins != other.proteins -> false
        carbohydrates != other.carbohydrates -> false
        energy != other.energy -> false
        saturatedFat != other.saturatedFat -> false
        else -> true
    }

    /**
     * Folds each field's hash in with the 31 multiplier, counting null as 0, so an all-null
     * instance hashes to 0 and stays consistent with equals field for field.
     */
    override fun hashCode(): Int {
        var result = sugars?.hashCode() ?: 0
        result = 31 * result + (fat?.hashCode() ?: 0)
        result = 31 * result + (sodium?.hashCode() ?: 0)
        result = 31 * result + (salt?.hashCode() ?: 0)
        result = 31 * result + (proteins?.hashCode() ?: 0)
        result = 31 * result + (carbohydrates?.hashCode() ?: 0)
        result = 31 * result + (energy?.hashCode() ?: 0)
        result = 31 * result + (saturatedFat?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "ParcelableNutritions(sugars=$sugars, fat=$fat, sodium=$sodium, salt=$salt, proteins=$proteins, carbohydrates=$carbohydrates, energy=$energy, saturatedFat=$saturatedFat)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sugars)
        dest.writeString(fat)
        dest.writeString(sodium)
        dest.writeString(salt)
        dest.writeString(proteins)
        dest.writeString(carbohydrates)
        dest.writeString(energy)
        dest.writeString(saturatedFat)
    }

    companion object CREATOR : Parcelable.Creator<ParcelableNutritions> {
        /**
         * Each readString may return null, matching the nullable writes, and the argument order
         * maps the eight reads to sugars through saturatedFat.
         */
        override fun createFromParcel(src: Parcel) = ParcelableNutritions(
            src.readString(),
            src.readString(),
            src.readString(),
            src.readString(),
            src.readString(),
            src.readString(),
            src.readString(),
            src.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<ParcelableNutritions>(size)
    }

}
