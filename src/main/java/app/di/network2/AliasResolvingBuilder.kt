/*
 * Collects the inputs for the alias resolving node through chained setters and turns them into a
 * Router in getRouter. The setters only store values and can be called in any order. getRouter
 * needs the listener, phone number and payment description to be set first, and the alias source
 * is optional.
 */
package app.di.network2

import alias3.AliasResolvingListener
import app.architect.Router
import app.architect.RouterProvider
import functional.util.Absent
import functional.util.Optional
import functional.util.toOptional
import aliasresolving.AliasResolvingComponent

class AliasResolvingBuilder(
    private val componentBuilder: AliasResolvingComponent.Builder
) : RouterProvider {

    private var listener: AliasResolvingListener? = null
    /**
     * Passed to the component builder in Optional form, so an unset or null source still builds.
     */
    private var aliasSource: Optional<String> = Absent

    private var phoneNumber: String? = null

    private var paymentDescription: String? = null

    /**
     * Fields keep their values after getRouter, so a reused builder carries over earlier settings.
     */
    fun setListener(listener: AliasResolvingListener): AliasResolvingBuilder {
        this.listener = listener

        return this
    }

    fun setPaymentDescription(paymentDescription: String): AliasResolvingBuilder {
        this.paymentDescription = paymentDescription

        return this
    }

    fun setAliasSource(aliasSource: String?) : AliasResolvingBuilder {

        this.aliasSource = aliasSource.toOptional()

        return this
    }

    fun setPhoneNumber(phoneNumber: String): AliasResolvingBuilder {
        this.phoneNumber = phoneNumber

        return this
    }

    override fun getRouter(): Router {
        // The listener is checked first, so when several values are missing the exception names
        // the listener. The alias source is attached here without any check.
        val builder = listener?.let { componentBuilder.listener(it)
            .aliasSource(aliasSource)} ?: throw IllegalArgumentException(
            "Cannot build alias resolving node without a listener"
        )

        val phoneNumberBuilder = phoneNumber?.let(builder::phoneNumber) ?: throw IllegalArgumentException(
            "Cannot build alias resolving node without a phone number"
        )

        val paymentDescriptionBuilder = paymentDescription?.let(phoneNumberBuilder::paymentDescription) ?: throw IllegalArgumentException(
            "Cannot build alias resolving node without a payment description"
        )
        
        // The component builder's build() result is built once more to produce the Router.
        return paymentDescriptionBuilder.build().build()
    }
}
