/*
 * Wraps a read-only list whose elements may be of any type.
 */
package translation

class TranslatorList(val translators: List<*>)
