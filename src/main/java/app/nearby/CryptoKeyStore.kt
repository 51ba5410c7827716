/*
 * Declares storage for string keys under aliases, plus a wipe of all keys.
 */
package app.nearby

interface CryptoKeyStore {

    fun storeKey(alias : String, key : String)

    fun clearKeys()

}
