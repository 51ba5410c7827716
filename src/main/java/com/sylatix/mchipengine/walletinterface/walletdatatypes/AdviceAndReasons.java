package com.sylatix.mchipengine.walletinterface.walletdatatypes;

import java.util.List;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.Advice;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.Reason;

/**
 * The engine's advice on a transaction, with its reasons.
 */
public interface AdviceAndReasons {

    Advice getAdvice();

    List<Reason> getReasons();
}
