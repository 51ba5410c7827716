/*
 * Reports asynchronously whether the device has a secure lock screen enabled.
 */
package app.lockscreen

import io.reactivex.Single

public interface SecureLockScreenChecker {

    fun isSecureLockScreenEnabled(): Single<Boolean>
}
