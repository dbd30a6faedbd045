package app.coroutine

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

internal fun checkVersion(expected: Int, actual: Int) {
    // Passes when actual is at most expected. A newer version throws IllegalStateException.
    check(actual <= expected) {
        "Debug metadata version mismatch. Expected: $expected, got $actual. Please update the Kotlin standard library."
    }
}

private val BaseContinuationImpl.debugMetadata: DebugMetadata?
    get() =
        this::class.java.getAnnotation(DebugMetadata::class.java)


/**
 * Reads the state machine's current `label` field and returns it minus one,
 * which is the index into the debug metadata's line numbers.
 * Negative return value states that the label cannot be read.
 */
private val BaseContinuationImpl.stackTraceElementLineNumber: Int
    get() =
        try {
            val field = this::class.java.getDeclaredField("label")
            // The field may be private, so access has to be forced. Any failure yields -1.
            field.isAccessible = true
            ((field[this] as? Int) ?: 0) - 1
        } catch (_: Exception) {
            -1
        }

/**
 * Retrieves the continuation's stack trace element from the associated debug metadata annotation.
 * Returns `null` if the debug metadata annotation is not present on the continuation's class.
 */
internal val BaseContinuationImpl.stackTraceElement: StackTraceElement?
    get() {
        val debugMetadata = debugMetadata ?: return null

        checkVersion(1, debugMetadata.v)
        val label = stackTraceElementLineNumber
        // A stored label of 3 reads l[2]. A missing or zero label gives -1, the unknown line.
        val lineNumber = if (label < 0) -1 else debugMetadata.l[label]

        val moduleName = ModuleNameResolver.getModuleName(this)
        // A named module prefixes the class, giving "mod/pkg.Cls".
        val className =
            if (moduleName == null) debugMetadata.c else "$moduleName/${debugMetadata.c}"
        return StackTraceElement(className, debugMetadata.m, debugMetadata.f, lineNumber)
    }
