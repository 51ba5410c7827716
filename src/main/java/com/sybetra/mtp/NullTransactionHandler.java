/*
 * A transaction handler that ignores outcomes and resets and gives fixed answers. Every session
 * counts as authenticated, CD-CVM is neither enabled nor blocked, the last authentication time is
 * 0 and payment profiles are null.
 */
package com.sybetra.mtp;

/**
 * Null object implementation of AbstractTransactionHandler.
 */
class NullTransactionHandler extends AbstractTransactionHandler
{
    public NullTransactionHandler()
    {
    }

    @Override
    public boolean isAuthenticated(PaymentSession paymentSession)
    {
        return true;
    }

    @Override
    public void onTransactionOutcome(MeaTransactionOutcome transactionOutcome)
    {
        //NOP
    }

    @Override
    public void reset()
    {
        //NOP
    }

    @Override
    public PaymentProfiles getPaymentProfiles()
    {
        // Callers must cope with a null profile set.
        return null;
    }

    @Override
    public long getLastAuthenticationTime()
    {
        return 0;
    }
    
    @Override
    public boolean isCdCvmEnabled()
    {
        return false;
    }

    @Override
    public boolean isCdCvmBlocked()
    {
        return false;
    }
}
