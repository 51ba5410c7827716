/*
 * Wraps a CvmState and the PaymentSession it was built with and passes every query straight to
 * that state; only isAuthenticated needs the session, which it hands to the state's own check.
 */
package com.sybetra.mtp;

abstract class AuthenticationStatus {

    public final CvmState authState;
    private final PaymentSession cvmModel;

    public AuthenticationStatus(CvmState authState, PaymentSession cvmModel) {
        this.authState = authState;
        this.cvmModel = cvmModel;
    }

    public boolean isAuthenticated() {
        return authState.isAuthenticated(cvmModel);
    }

    public long getTimeOfLastAuthentication() {
        return authState.getLastAuthenticationTime();
    }

    public boolean isCdCvmEnabled() {
        return authState.isCdCvmEnabled();
    }

    public boolean isCdCvmBlocked() {
        return authState.isCdCvmBlocked();
    }
}
