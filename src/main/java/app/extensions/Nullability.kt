/*
 * Extension that reports whether a g0_2 value's e() returns null.
 */
package app.extensions

import kh.g0_2

fun <T : Any> g0_2<T>.isNullResult(): Boolean = e() == null
