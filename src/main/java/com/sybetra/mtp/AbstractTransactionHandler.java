/*
 * Base for transaction handlers. It answers part of CvmState with fixed values: CD-CVM is never
 * blocked and there is no verified CVM type. It also holds a blocked flag. Subclasses supply
 * outcome handling, reset and payment profiles.
 */
package com.sybetra.mtp;

abstract class AbstractTransactionHandler implements CvmState
{
    /**
     * Only setBlocked and isBlocked touch this flag; isCdCvmBlocked does not consult it.
     */
    private boolean blocked;

    public AbstractTransactionHandler()
    {
    }

    @Override
    public boolean isCdCvmBlocked()
    {
        return false;
    }

    public void setBlocked(boolean blocked)
    {
        this.blocked = blocked;
    }

    @Override
    public CdCvmType getCvmVerifiedType()
    {
        return null;
    }

    public boolean isBlocked()
    {
        return blocked;
    }

    public void onUpdate(BinaryPayload2 binaryPayload)
    {
        // No-op
    }

    public abstract void onTransactionOutcome(MeaTransactionOutcome transactionOutcome);

    public abstract void reset();

    public abstract PaymentProfiles getPaymentProfiles();
}
