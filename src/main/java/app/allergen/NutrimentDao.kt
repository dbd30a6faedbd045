/*
 * Replaces the stored nutriments of one product by counting, deleting and then inserting, built on
 * three abstract queries.
 */
package app.allergen

import app.db.entity.NutrimentEntity

abstract class NutrimentDao {

    open fun replaceNutriments(nutriments : List<NutrimentEntity>) {
        // Only the first entry's productUuid is cleared. An empty list throws
        // NoSuchElementException.
        val uuid = nutriments.first().productUuid
        // Stored rows are removed before the insert, so the list replaces them.
        if ((countNutriments(uuid))>0){
            deleteNutriments(uuid)
        }

        // Runs even when nothing was stored, so the first save for a product is a plain insert.
        insertNutriments(nutriments)

    }
    abstract fun deleteNutriments(uuid: String)
    abstract fun insertNutriments(nutriments: List<NutrimentEntity>)
    abstract fun countNutriments(uuid : String) : Int

}
