/*
 * Builds a view model by trying three factory entry points in turn.
 */
package viewmodel

import androidx.lifecycle.p0_2
import androidx.lifecycle.s0_2
import mapping.ClassMapping
import reflect.ModelClass

object ViewModelCreator {
    fun <T : p0_2> createViewModel(
        factory: s0_2.c_2,
        modelClass: ModelClass<T>,
        extras: CreationExtras
    ): T {
        return try {
            factory.b(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.c(ClassMapping.javaClassOf(modelClass), extras) as T
            } catch (e: AbstractMethodError) {
                factory.a(ClassMapping.javaClassOf(modelClass))
            }
        }
    }
}
