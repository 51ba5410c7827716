package host

/** The hosting list's actions under the name that the overview's plug-in interactors take them by. */
typealias HostActions = accounts.AccountsSource
