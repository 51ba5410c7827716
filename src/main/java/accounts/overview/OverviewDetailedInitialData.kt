package accounts.overview

/** The account that the detailed overview opens on: its id, IBAN and name. */
data class OverviewDetailedInitialData(val accountId: String, val iban: String, val name: String) {
    /** The account id under the name that the detailed overview's selection reads it by. */
    val account: String get() = accountId
}
