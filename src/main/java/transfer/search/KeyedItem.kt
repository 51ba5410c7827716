/*
 * A Plugin that also exposes a string key.
 */
package transfer.search

import prilaren.Plugin

interface KeyedItem : Plugin {
    val key: String
}
