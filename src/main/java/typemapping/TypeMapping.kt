/*
 * Maps a type marker to a JVM type built by a TypeFactory, or returns null when no case applies.
 * mapJvmType tries three cases in order on the marker's constructor. First, a value from z is
 * passed to createPrimitiveType and boxed through boxIfNeeded. Second, an array element type
 * becomes a string starting with "[". Third, a class with a Kotlin-to-Java class id becomes an
 * object type.
 */
package typemapping

import classmap.KotlinJavaClassMap
import classname.InternalClassName
import enhancement.hasEnhancedNullability
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.types.m_2
import typemodel.TypeMarker

fun <PrimitiveType : Any> boxIfNeeded(
    typeFactory: TypeFactory<PrimitiveType>,
    possiblyPrimitiveType: PrimitiveType,
    boxed: Boolean
): PrimitiveType {
    // Boxing happens only when requested; otherwise the same value is returned unchanged.
    return if (boxed) typeFactory.boxType(possiblyPrimitiveType) else possiblyPrimitiveType
}

fun <PrimitiveType : Any> m_2.mapJvmType(
    type: TypeMarker,
    typeFactory: TypeFactory<PrimitiveType>,
    mode: TypeMappingMode
): PrimitiveType? {
    val typeConstructor = o(type)
    if (!m0(typeConstructor)) return null

    z(typeConstructor)?.let {
        // The result is boxed when w0 holds for the type or when the type has enhanced
        // nullability.
        return boxIfNeeded(typeFactory, typeFactory.createPrimitiveType(it), w0(type) || hasEnhancedNullability(type))
    }

    I(typeConstructor)?.let { arrayElementType ->
        val primitiveType = JvmPrimitiveType.get(arrayElementType).m()
        return typeFactory.createFromString("[$primitiveType")
    }

    if (d0(typeConstructor)) {
        val classifier = S(typeConstructor)
        val classId = classifier?.let { KotlinJavaClassMap.mapKotlinToJava(it) }
        if (classId != null) {
            // Mutable collection classes are not mapped unless the mode converts Kotlin collections to Java ones
            if (!mode.kotlinCollectionsToJavaCollections && KotlinJavaClassMap.mutabilityMappings.any { it.javaClassId == classId }) {
                return null
            }
            // The object type uses the internal name derived from the mapped Java class id.
            return typeFactory.createObjectType(InternalClassName.byClassId(classId).internalName)
        }
    }

    // A constructor that matches none of the cases yields null.
    return null
}
