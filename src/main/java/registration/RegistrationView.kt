/*
 * Shows registration error messages and exposes the mobile app id.
 */
package registration

import io.reactivex.Maybe

interface RegistrationView {

    fun showError(message: String)

    fun observeMobileAppId(): b40.j_2<String>
}
