package app.allergen

import app.db.entity.NutrimentEntity

abstract class NutrimentDao {

    open fun processNutriments(nutriments : List<NutrimentEntity>) {
        // Only the first entry's productUuid is cleared. An empty list throws
        // NoSuchElementException.
        val uuid = nutriments.first().productUuid
        // Stored rows are removed before the insert, so the list replaces them.
        if ((countNutrient(uuid))>0){
            removeNutrient(uuid)
        }

        updateNutrients(nutriments)

    }
    abstract fun removeNutrient(uuid: String)
    abstract fun updateNutrients(nutriments: List<NutrimentEntity>)
    abstract fun countNutrient(uuid : String) : Int

}
