package app.di.checks

/**
 * One user property of the list, known by its name, which is also its title.
 */
data class UserPropertyItem(val name: String) {
    val title: String
        get() = name
}

/**
 * The user property list's item under the name that the contract, presenter and view state use.
 */
typealias WalletPlatform = UserPropertyItem
