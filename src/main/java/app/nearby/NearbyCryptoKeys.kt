/*
 * Holds the fixed alias string used for the nearby crypto key.
 */
package app.nearby

object NearbyCryptoKeys {

    val keyAlias : String = "nearby_crypto_key_alias"

}
