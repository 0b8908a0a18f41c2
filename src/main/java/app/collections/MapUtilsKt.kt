/*
 * Provides a generic empty map and a copy into a mutable map that keeps the source's iteration
 * order.
 */
package app.collections

public fun <K, V> emptyMap(): Map<K, V> = kotlin.collections.emptyMap()

public fun <K, V> Map<out K, V>.toMutableMap(): MutableMap<K, V> = LinkedHashMap(this)
