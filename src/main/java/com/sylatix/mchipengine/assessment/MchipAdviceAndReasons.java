/*
 * Holds an assessment result, one advice plus its list of reasons, behind the AdviceAndReasons
 * interface; the getters return the stored references as given to the constructor.
 */
package com.sylatix.mchipengine.assessment;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.Advice;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.Reason;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.AdviceAndReasons;

import java.util.List;

import logging.Logger;

import apdu.ProcessingContext;

public class MchipAdviceAndReasons implements AdviceAndReasons {

    private Advice mAdvice;
    private List<Reason> mReasons;

    public MchipAdviceAndReasons(Advice advice, List<Reason> reasons) {
        this.mAdvice = advice;
        this.mReasons = reasons;
    }

    @Override
    public Advice getAdvice() {
        return mAdvice;
    }

    @Override
    public List<Reason> getReasons() {
        return mReasons;
    }

    @Override
    public String toString() {
        // Writes the advice and reasons to the processing context's logger as a side effect and
        // returns only the simple class name, not the values.
        Logger logger = ProcessingContext.getLogger();
        logger.d("Assessment result: ");
        logger.d("[Advice=%s", mAdvice);
        logger.d("Reasons=%s]", mReasons);
        return MchipAdviceAndReasons.class.getSimpleName();
    }
}
