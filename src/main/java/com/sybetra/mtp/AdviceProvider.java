/*
 * Gives an advice policy and turns reasons plus transaction context into a MeaAdvice.
 */
package com.sybetra.mtp;

interface AdviceProvider {
    AdviceDetail getPolicy();

    MeaAdvice createAdvice(AdviceWithReasons adviceWithReasons, TransactionParameters transactionParameters, TerminalInfo terminalInfo);
}
