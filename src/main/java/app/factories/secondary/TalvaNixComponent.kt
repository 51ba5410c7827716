package app.factories.secondary

import app.alias.factory.TalvaNixListener
import app.architect.Router

/**
 * The alias linking node's component (alias.linking.TalvaNixBuilder): made with the linking's
 * listener, it gives the node's router.
 */
interface TalvaNixComponent {

    val router: Router

    interface Builder {
        fun listener(listener: TalvaNixListener): Builder

        fun build(): TalvaNixComponent
    }
}
