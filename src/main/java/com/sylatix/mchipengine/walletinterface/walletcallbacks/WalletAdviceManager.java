package com.sylatix.mchipengine.walletinterface.walletcallbacks;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.Advice;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.AdviceAndReasons;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.TerminalInformation;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.TransactionInformation;

/** Gives the wallet's last word on the advice that the engine's own assessment reached. */
public interface WalletAdviceManager {

    Advice getFinalAssessment(AdviceAndReasons adviceAndReasons, TransactionInformation transactionInformation,
            TerminalInformation terminalInformation);
}
