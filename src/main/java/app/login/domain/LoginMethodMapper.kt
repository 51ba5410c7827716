/*
 * Maps each LoginMethod one-to-one onto the PreferredLoginMethod of the same name.
 */
package app.login.domain

import com.belleto.mobile.business.authentication.login.LoginMethod
import com.belleto.mobile.business.authentication.login.PreferredLoginMethod

/**
 * The when is an expression with no else branch, so a LoginMethod case added without a mapping
 * here stops compilation.
 */
fun LoginMethod.toPreferredLoginMethod(): PreferredLoginMethod = when (this) {

    LoginMethod.BIOMETRICS -> PreferredLoginMethod.BIOMETRICS

    LoginMethod.PIN -> PreferredLoginMethod.PIN

    LoginMethod.SMART_ID -> PreferredLoginMethod.SMART_ID

    LoginMethod.MOBILE_ID -> PreferredLoginMethod.MOBILE_ID

    LoginMethod.PIN_CALCULATOR -> PreferredLoginMethod.PIN_CALCULATOR

    LoginMethod.UNKNOWN -> PreferredLoginMethod.UNKNOWN
}
