/*
 * Immutable account entry for selection lists; as Labeled it gives the alias as label and the iban
 * as defaultLabel.
 */
package app.transfer2

import app.domain.Labeled

data class SelectableAccount(
		val accountId: String,
		private val iban: String,
		private val alias: String?,
		val balanceInfo: String?,
		val selected: Boolean
) : Labeled {
	
	override val label: String? get() = this.alias
	override val defaultLabel: String get() = iban
}
