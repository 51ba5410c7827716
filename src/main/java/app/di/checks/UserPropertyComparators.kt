/*
 * Treats two WalletPlatform items as the same when their names are equal, for list diffing.
 */
package app.di.checks

object UserPropertyComparators {
    val nameComparator: (lhs: WalletPlatform, rhs: WalletPlatform) -> Boolean = { lhs, rhs ->
        lhs.name == rhs.name
    }
}
