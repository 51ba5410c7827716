/*
 * Declares a source of the logged-in flag as a stream of Booleans.
 */
package factory.session

import b40.w_2

interface LoginStateSource {
    fun observeLoggedIn(): w_2<Boolean>
}
