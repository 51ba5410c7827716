package app.factories.authentication

import b40.o_2
import h40.g_2

interface AuthenticationViewModel : g_2<AuthState> {

    fun states(): o_2<AuthState>

    /**
     * Emits Unit only, so subscribers learn that navigation happened, not where to.
     */
    fun navigationEvents(): o_2<Unit>

    fun close()

}
