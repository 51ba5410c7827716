package com.sybetra.mtp;

interface AdviceProvider {
    AdvicePolicy getPolicy();

    MeaAdvice createAdvice(AdviceWithReasons adviceWithReasons, TransactionParameters transactionParameters, TerminalInfo terminalInfo);
}
