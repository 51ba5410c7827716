/*
 * Pairs the private and business contact lists that the contacts provider emits together.
 */
package app.di.expenses

data class BankContacts(
    val privateContacts: List<BankContact>,
    val businessContacts: List<BankContact>
)
