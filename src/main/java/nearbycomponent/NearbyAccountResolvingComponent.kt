package nearbycomponent

import app.architect.Router
import app.nearby.CryptoKeyStore
import app.nearby.NearbyAccountStore

/**
 * The nearby account resolving node's component (NearbyAccountResolvingBuilder): the listener told
 * of the resolved account, and what is asked of the nearby device.
 */
interface NearbyAccountResolvingComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: CryptoKeyStore): Builder

        fun nearbyResolutionInput(nearbyResolutionInput: NearbyAccountStore): Builder

        fun build(): NearbyAccountResolvingComponent
    }
}
