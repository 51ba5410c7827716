/*
 * Decides which onboarding plugins still need onboarding. On activation it runs each injected
 * Boolean Single and pairs each result with its map key. It then zips the pairs into the list of
 * keys whose answer was true and shows accounts for that list. An empty map, an empty key list or
 * any error instead attaches the plugin router through onboardingCompleted. The keys are kept so
 * that refresh can update the accounts and hide loading.
 */
package com.belleto.mobile.business.onboarding.watcher

import app.router.RouterInteractor
import app.router.StreamProvider
import app.flow2.FlowNode
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import app.onboarding3.ConfirmationListener
import app.onboarding3.ProgressView
import app.accounts.AccountListView
import prilaren.PluginHost
import functional.util.subscribeBy

class OnboardingWatcherInteractorImpl(
    private val listener: PluginHost,
    private val isOnboardingNeededUseCases: Map<String, @JvmSuppressWildcards StreamProvider<Single<Boolean>>>
) : RouterInteractor<AccountListView>(), ProgressView, ConfirmationListener, FlowNode {

    /**
     * Assigned only when the zip yields at least one key, and refresh reads it, so refresh must
     * only run after that.
     */
    private lateinit var onboardingPluginKeys: List<String>

    override fun onActivate2() {
        if (isOnboardingNeededUseCases.isEmpty()) {
            onboardingCompleted()
            return
        }

        val boolPluginPairStreams = isOnboardingNeededUseCases.entries.map { entry ->
            entry.value.get().map { isNeeded -> entry.key pairWithPluginKey isNeeded }
        }

        val listsBoolPluginPairStreamsZipper = PluginKeysZipper(boolPluginPairStreams)

        // The filter turns an empty key list into completion, and onErrorComplete does the same
        // for a failed source, so both cases end in onComplete.
        val onboardingPluginKeysStream =
            Single.zipArray(listsBoolPluginPairStreamsZipper, *boolPluginPairStreams.toTypedArray())
                .filter(NotEmptyPredicate)
                .onErrorComplete()

        val disposable = onboardingPluginKeysStream.subscribeBy(
            onComplete = {
                onboardingCompleted()
            },
            onSuccess = { pluginKeys ->
                this.onboardingPluginKeys = pluginKeys
                requireRouter().showAccounts(pluginKeys)
            }
        )
        addDisposableOnMain(disposable)
    }

    override fun onboardingCompleted() {
        listener.attachPluginRouter(requireRouter())
    }

    override fun refresh() {
        requireRouter().apply {
            updateAccounts(onboardingPluginKeys)
            hideLoading()
        }
    }

    private companion object {
        /**
         * Puts the Boolean first and the key second, which is the order that PluginKeysZipper
         * destructures.
         */
        infix fun String.pairWithPluginKey(value: Boolean): Pair<Boolean, String> {
            return this.let { pluginKey -> value to pluginKey }
        }
    }

    private class PluginKeysZipper(private val collection: Collection<Any?>) : Function<Array<Any?>, List<String>> {

        override fun apply(t: Array<Any?>): List<String> {
            val size = collection.size

            val pairs = t.map { it as Pair<Boolean, String> }

            val keys = ArrayList<String>()
            for (i in 0 until size) {
                val (isOnboardingNeeded, pluginKey) = pairs[i]
                // For example, the results (true, "a") and (false, "b") yield the list ["a"].
                val key = pluginKey.takeIf { isOnboardingNeeded }
                if (key != null) {
                    keys.add(key)
                }
            }

            return keys
        }
    }

    private object NotEmptyPredicate : Predicate<List<String>> {
        override fun test(t: List<String>): Boolean {
            return t.isNotEmpty()
        }
    }
}
