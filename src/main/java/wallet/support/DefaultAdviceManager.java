/*
 * Supplies the final transaction assessment by passing through the advice already computed,
 * ignoring the transaction and terminal information.
 */
package wallet.support;

import androidx.annotation.NonNull;

import com.sylatix.mchipengine.walletinterface.walletcallbacks.WalletAdviceManager;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.Advice;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.AdviceAndReasons;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.TerminalInformation;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.TransactionInformation;

public final class DefaultAdviceManager implements WalletAdviceManager {

	@NonNull
	@Override
	public final Advice getFinalAssessment(@NonNull AdviceAndReasons adviceAndReasons, @NonNull TransactionInformation transactionInformation, @NonNull TerminalInformation terminalInformation) {
		// No override is applied: the Advice held in adviceAndReasons is returned unchanged, and
		// the reasons are not consulted.
		return adviceAndReasons.getAdvice();
	}
}
