/*
 * Holds the optional item list together with its DiffUtil result. Null data means there is no list
 * update to apply.
 */
package app.di.checks

import androidx.recyclerview.widget.DiffUtil

data class UserPropertiesViewState(
    val userPropertiesData: Pair<List<WalletPlatform>, DiffUtil.DiffResult?>? = null
) {
    override fun toString(): String =
        "ObdeLinUserPreferenceViewState(userPropertiesData=$userPropertiesData)"
}
