package com.sybetra.mpp;

import android.content.Context;

/**
 * The checks that must pass before push provisioning starts: no debugger may be attached (106).
 */
final class InitializationCheck
{
    private InitializationCheck()
    {
    }

    public static boolean check(Context context, CoreListener listener)
    {
        if (DeviceChecks.isDebuggerAttached())
        {
            ListenerNotifier.notifyFailure(listener, MppErrorCode.DEBUGGER_ATTACHED);
            return false;
        }
        return true;
    }
}
