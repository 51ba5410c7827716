package app.nearby

/**
 * What a nearby account's resolving asks the other phone for: the device found nearby, and the
 * requesting customer's name and obfuscated IBAN, which that phone shows for confirmation.
 */
data class NearbyAccountStore(
    val nearbyDeviceId: String,
    val name: String,
    val iban: String
) {
    /** The fields under the names that the resolving's interactor reads them by. */
    val requestedDeviceId: String get() = nearbyDeviceId

    val requestingCustomerName: String get() = name

    val requestingCustomerObfuscatedIban: String get() = iban
}
