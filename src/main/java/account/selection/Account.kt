/*
 * Models the three kinds of account a customer can pick from as one sealed hierarchy. Each kind is
 * Labeled, with its alias as the label and its IBAN as the fallback label. The iban extension at
 * the end reads the IBAN from any Account through an exhaustive when. Adding a subclass therefore
 * makes that when fail to compile until the new kind is handled.
 */
package account.selection

import app.domain.Labeled

sealed class Account : Labeled {
    abstract val accountId: String
    abstract val customerId: String
    abstract val isDefault: Boolean
    abstract val mainBalance: Balance
    abstract val balanceCount: Int
    abstract val paymentAllowed: Boolean

    data class CreditAccount(
        override val accountId: String,
        override val customerId: String,
        override val isDefault: Boolean,
        override val mainBalance: Balance,
        override val balanceCount: Int,
        val iban: String,
        val alias: String?,
        override val paymentAllowed: Boolean
    ) : Account() {
        override val label: String?
            get() = alias

        override val defaultLabel: String
            get() = iban
    }

    data class CurrentAccount(
        override val accountId: String,
        override val customerId: String,
        override val isDefault: Boolean,
        override val mainBalance: Balance,
        override val balanceCount: Int,
        val iban: String,
        val alias: String?,
        override val paymentAllowed: Boolean
    ) : Account() {
        override val label: String?
            get() = alias

        override val defaultLabel: String
            get() = iban
    }

    /**
     * A savings account is the only kind with a goal and a round-up flag, and the only one that
     * overrides displayName.
     */
    data class SavingsAccount(
        override val accountId: String,
        override val customerId: String,
        override val isDefault: Boolean,
        override val mainBalance: Balance,
        override val balanceCount: Int,
        val iban: String,
        val alias: String?,
        override val paymentAllowed: Boolean,
        val goal: SavingsGoal?,
        val isRoundupEnabled: Boolean,
        // Falls back to the goal description, then the alias, then the IBAN
        val name: String = goal?.description ?: alias ?: iban
    ) : Account() {
        override val label: String?
            get() = alias

        override val defaultLabel: String
            get() = iban

        /**
         * The shown name can differ from label. With a goal description "Car" and alias "Trip",
         * displayName is "Car" while label is "Trip".
         */
        override val displayName: String
            get() = name
    }
}

/** The IBAN that each kind of account holds, as its callers read it from any account. */
val Account.iban: String
    get() = when (this) {
        is Account.CreditAccount -> iban
        is Account.CurrentAccount -> iban
        is Account.SavingsAccount -> iban
    }
