/*
 * Implements the contactless transaction callbacks with empty bodies, so completion, abort and
 * incident events are received and discarded with no logging or state change.
 */
package wallet.support;

import com.sylatix.mchipengine.walletinterface.walletcallbacks.WalletContactlessTransactionListener;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.AbortReason;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.ContactlessLog;

public final class ContactlessListener implements WalletContactlessTransactionListener {

	// 实现 WalletContactlessTransactionListener 接口的方法

	@Override
	public final void onContactlessTransactionCompleted(ContactlessLog log) {
	}

	/**
	 * The abort reason and any accompanying exception are dropped; nothing is rethrown or
	 * recorded.
	 */
	@Override
	public final void onContactlessTransactionAbort(AbortReason abortReason, Exception exception) {
	}

	@Override
	public final void onContactlessTransactionIncident(Exception exception) {
	}
}
