/*
 * Sends log messages to Timber at debug, info, warning or error level, with or without a fixed
 * tag. The companion object is itself an untagged Logger, and its tag() builds tagged ones.
 */
package logging

import timber.log.Timber

/**
 * The app's log front: the companion is the untagged logger (`Logger.debug(..)`, `Logger.Default`),
 * `Logger.tag(t)` a tagged one. Everything goes to Timber.
 */
open class Logger(private val tag: String? = null) {

    /**
     * Looked up on every call, because Timber.tag applies only to the next log call.
     */
    private fun tree(): Timber.Tree = tag?.let { Timber.tag(it) } ?: Timber.asTree()

    fun log(message: String) = tree().d(message)

    fun debug(message: String) = tree().d(message)

    fun info(message: String) = tree().i(message)

    fun warn(message: String) = tree().w(message)

    fun error(message: String) = tree().e(message)

    fun error(throwable: Throwable) = tree().e(throwable)

    fun report(throwable: Throwable, message: String) = tree().e(throwable, message)

    companion object Default : Logger() {
        fun tag(tag: String): Logger = Logger(tag)
    }
}
