/*
 * Reports failures to a CoreListener and does nothing when the listener is null. A null error
 * becomes INTERNAL_ERROR with "Unknown error.". The integer overloads wrap a code in MppErrorImpl
 * only when MppErrorCode recognises it, and otherwise notify nobody.
 */
package com.sybetra.mpp;

final class ListenerNotifier {

    public static void notifyFailure(CoreListener listener, MppError error) {
        if (listener != null) {
            if (error != null) {
                listener.onFailure(error);
            } else {
                listener.onFailure(new MppErrorImpl(MppErrorCode.INTERNAL_ERROR, "Unknown error."));
            }
        }
    }

    public static void notifyFailure(CoreListener listener, int errorCode) {
        if (listener != null && MppErrorCode.isErrorCode(errorCode)) {
            notifyFailure(listener, new MppErrorImpl(errorCode));
        }
    }


    public static void notifyFailure(CoreListener listener, int errorCode, String errorMessage) {
        if (listener != null && MppErrorCode.isErrorCode(errorCode)) {
            notifyFailure(listener, new MppErrorImpl(errorCode, errorMessage));
        }
    }
}
