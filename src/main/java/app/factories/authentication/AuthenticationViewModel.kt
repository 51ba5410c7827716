/*
 * Accepts AuthState through RxJava's Consumer and exposes state and navigation streams, plus
 * close.
 */
package app.factories.authentication

import b40.o_2
import io.reactivex.functions.Consumer

interface AuthenticationViewModel : Consumer<AuthState> {

    fun states(): o_2<AuthState>

    fun navigationEvents(): o_2<Unit>

    fun close()

}
