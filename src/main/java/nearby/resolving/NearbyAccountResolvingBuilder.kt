/*
 * Collects a CryptoKeyStore listener and a NearbyAccountStore input through chained setters, then
 * passes both to the component builder, builds the component and returns its router. Both setters
 * must be called before getRouter, or it throws IllegalArgumentException.
 */
package nearby.resolving

import app.architect.Router
import app.architect.RouterProvider
import app.nearby.CryptoKeyStore
import app.nearby.NearbyAccountStore
import nearbycomponent.NearbyAccountResolvingComponent

class NearbyAccountResolvingBuilder(
      val componentBuilder: NearbyAccountResolvingComponent.Builder
) : RouterProvider {

      private var listener: CryptoKeyStore? = null
      private var resolutionInput: NearbyAccountStore? = null

      /**
       * The listener is checked first, so when both values are missing the exception message names
       * the listener.
       */
      override fun getRouter(): Router {
            return componentBuilder
                  .listener(
                        listener ?: throw IllegalArgumentException("Cannot build nearby account resolving node without a listener")
                  )
                  .nearbyResolutionInput(
                        resolutionInput ?: throw IllegalArgumentException("Cannot build nearby account resolving node without resolution input")
                  )
                  .build()
                  .router()
      }

      /**
       * Returns this so calls can be chained; a second call replaces the earlier listener.
       */
      fun setListener(listener: CryptoKeyStore): NearbyAccountResolvingBuilder {
            this.listener = listener
            return this
      }

      fun setResolutionInput(nearbyResolutionInput: NearbyAccountStore): NearbyAccountResolvingBuilder {
            this.resolutionInput = nearbyResolutionInput
            return this
      }

}
