/*
 * Gives every Provider a defaultInstance read from ProviderInstance.getInstance() on each access.
 */
package util

val Provider.defaultInstance: ProviderInstance
    get() = ProviderInstance.getInstance()
