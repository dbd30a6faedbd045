/*
 * Resolves the Java module name of a continuation's class through reflection, which the stack
 * trace code uses to prefix class names. The first call looks up Class.getModule,
 * Module.getDescriptor and ModuleDescriptor.name and caches them. If any lookup throws, a sentinel
 * with no methods is cached instead, and every later call returns null. The cache is a plain
 * unsynchronized field, so concurrent first calls may each run the lookup.
 */
package app.coroutine

import java.lang.reflect.Method
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

internal object ModuleNameResolver {
    private var cachedInfo: ModuleInfo? = null
    private val unavailableInfo = ModuleInfo(null, null, null)

    fun getModuleName(continuation: BaseContinuationImpl): String? {
        val moduleInfo = cachedInfo ?: loadModuleInfo(continuation)
        // Identity comparison against the sentinel distinguishes a failed lookup from a real,
        // loaded method set.
        if (moduleInfo === unavailableInfo) {
            return null
        }
        // A class in an unnamed module has a null descriptor, so the chain below yields null
        // rather than a name.
        val module = moduleInfo.moduleMethod?.invoke(continuation::class.java)
        var name: Any? = module?.let { moduleInfo.descriptorMethod?.invoke(it) }
        name = name?.let { moduleInfo.nameMethod?.invoke(it) }
        return name as? String
    }

    private fun loadModuleInfo(continuation: BaseContinuationImpl): ModuleInfo =
        try {
            val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
            val moduleClass =
                continuation.javaClass.classLoader.loadClass("java.lang.Module")
            val getDescriptorMethod = moduleClass.getDeclaredMethod("getDescriptor")
            val descriptorClass =
                continuation.javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
            val getNameMethod = descriptorClass.getDeclaredMethod("name")

            ModuleInfo(getModuleMethod, getDescriptorMethod, getNameMethod)
                .also { cachedInfo = it }
        } catch (_: Exception) {
            unavailableInfo
                .also { cachedInfo = it }
        }

    private class ModuleInfo(
        val moduleMethod: Method?,
        val descriptorMethod: Method?,
        val nameMethod: Method?
    )
}
