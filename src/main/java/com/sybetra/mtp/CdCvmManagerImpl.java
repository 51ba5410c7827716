/*
 * Adapts AuthenticationStatus to the engine's WalletCdCvmManager callback interface. It adds no
 * state or logic: the constructor passes the CvmState and PaymentSession to the superclass, and
 * each overridden query forwards straight to the inherited implementation.
 */
package com.sybetra.mtp;

import com.sylatix.mchipengine.walletinterface.walletcallbacks.WalletCdCvmManager;

class CdCvmManagerImpl extends AuthenticationStatus implements WalletCdCvmManager {
    public CdCvmManagerImpl(CvmState cvmState, PaymentSession paymentSession) {
        super(cvmState, paymentSession);
    }

    @Override
    public long getTimeOfLastAuthentication() {
        return super.getTimeOfLastAuthentication();
    }

    @Override
    public boolean isAuthenticated() {
        return super.isAuthenticated();
    }

    @Override
    public boolean isCdCvmBlocked() {
        return super.isCdCvmBlocked();
    }

    @Override
    public boolean isCdCvmEnabled() {
        return super.isCdCvmEnabled();
    }
}
