/*
 * Pairs a MeaAdvice, fixed at construction, with an AdviceDetail that can be attached later;
 * setDetail returns the holder so calls can be chained.
 */
package com.sybetra.mtp;

class AdviceHolder {

    private AdviceDetail detail;
    private final MeaAdvice advice;

    public AdviceHolder(final MeaAdvice advice) {
        this.advice = advice;
    }

    public AdviceHolder setDetail(AdviceDetail detail) {
        this.detail = detail;
        return this;
    }

    public AdviceDetail getDetail() {
        return detail;
    }

    public MeaAdvice getAdvice() {
        return advice;
    }

    @Override
    public String toString() {
        return "";
    }

}
