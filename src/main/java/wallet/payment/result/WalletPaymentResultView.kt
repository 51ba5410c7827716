/*
 * The contract the result presenter binds to: three Unit signal streams plus a consumer of view
 * states.
 */
package wallet.payment.result

import app.common.ValueConsumer
import b40.o_2

interface WalletPaymentResultView : ValueConsumer<WalletPaymentResultViewState> {
	fun observeResultAcknowledgeClicks(): o_2<Unit>
	fun observeRender(): o_2<Unit>
	fun observeBackClicks(): o_2<Unit>
}
