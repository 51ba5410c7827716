/*
 * Turns account summaries and user preferences into list rows appended to the caller's list, and
 * supplies the key-based identity check used when diffing them. Accounts are sorted by customer
 * name, then display name, and grouped by customer. Each group becomes a separator followed by its
 * account rows.
 */
package app.widget.configuration

import account.selection.AccountSummary
import app.core.factory.WidgetUserPreference
import app.widget.configuration.WidgetConfigurationItem.AccountItem
import app.widget.configuration.WidgetConfigurationItem.PreferenceItem
import app.widget.configuration.WidgetConfigurationItem.Separator

/**
 * Two rows count as the same item when their keys match even if other fields differ, so a renamed
 * account keeps its identity.
 */
val identityComparator: (WidgetConfigurationItem, WidgetConfigurationItem) -> Boolean =
    { lhs, rhs -> lhs.key == rhs.key }

fun List<AccountSummary>.addMappedAccountsTo(
    list: ArrayList<WidgetConfigurationItem>
) {
    // groupBy keeps the sorted order of keys and of elements within each group, so customer A
    // comes before B and A's accounts stay in display-name order. Two customers with the same name
    // merge into one group under one separator.
    val groupedAccountsByOwner = this
        .asSequence()
        .sortedWith(compareBy({ it.customer.name }, AccountSummary::displayName))
        .groupBy { it.customer.name }

    groupedAccountsByOwner.forEach { (ownerName, ownerAccounts) ->
        list.add(Separator(customerName = ownerName))
        ownerAccounts.forEach {
            list.add(
                AccountItem(
                    accountId = it.accountId,
                    name = it.displayName
                )
            )
        }
    }
}

fun List<WidgetUserPreference>.addMappedPreferencesTo(
    list: ArrayList<WidgetConfigurationItem>
) {
    forEach {
        list.add(
            PreferenceItem(
                type = it.type,
                enabled = it.enabled
            )
        )
    }
}
