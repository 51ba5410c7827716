package app.contact

import app.common.ValueConsumer
import app.scope.SignInAction
import b40.o_2

interface ContactView : ValueConsumer<ContactViewState> {

    /**
     * Emits the SignInAction built for each clicked contact method.
     */
    val actionStream: o_2<SignInAction>

    /** actionStream under the name that the contact presenter binds. */
    fun observeContactMethodClicks(): o_2<SignInAction> = actionStream

}
