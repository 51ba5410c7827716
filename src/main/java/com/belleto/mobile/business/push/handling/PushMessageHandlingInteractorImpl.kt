package com.belleto.mobile.business.push.handling

import androidx.collection.ArrayMap
import app.router.RouterInteractor
import functional.util.left
import functional.util.fold
import io.reactivex.rxkotlin.subscribeBy
import app.crypto.CryptoService
import crypto.KeyAcquisitionException
import app.feature3.FeatureRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.factories.search.EncryptedPushMessageSource
import app.factories.search.PushRepository
import app.device3.NotificationHandler
import app.push.PushHandler
import app.push.PushListener

/**
 * Push message interactor will handle 3 routines:
 * 1. receive encrypted push message
 * 2. decrypt and return an instance of user push message
 * 3. Display a system notification for the message
 *
 * @param userPushMessageStream provides the encrypted push messages
 * @param cryptoRepository decrypts a message with the push key
 * @param pushRepository handles the construction of an instance of a user push message
 * @param systemNotificationRepository handles the creation of a system push notification based on a user push message
 */

internal class PushMessageHandlingInteractorImpl(

    private val featureRepository: FeatureRepository,
    private val userPushMessageStream: EncryptedPushMessageSource,
    private val cryptoRepository: CryptoService,
    private val pushRepository: PushRepository,
    private val systemNotificationRepository: NotificationHandler,
    notificationInformationProviders: Set<@JvmSuppressWildcards PushHandler>

) : RouterInteractor<PushListener>() {

    /**
     * Maps each channel type to the single PushHandler that serves it, so lookups per message are
     * by type.
     */
    private val notificationInformationProviders: Map<String, PushHandler>

    init {
        // The initial capacity is the provider count only; providers with several channels make
        // the map grow past it.
        val map = ArrayMap<String, PushHandler>(notificationInformationProviders.size)

        notificationInformationProviders.forEach { provider ->
            provider.channels.forEach { type ->
                require(!map.containsKey(type)) {
                    "Duplicate PushMessageNotificationProvider for type $type"
                }
                map[type] = provider
            }
        }

        this.notificationInformationProviders = map

        // This checks the injected set, not the map, so a provider with no channels still passes
        // here; the generic check below catches an empty map.
        require(notificationInformationProviders.isNotEmpty()) {
            "There must be at least one PushMessageNotificationProvider"
        }

        // Required because unknown message types fall back to this entry when building a
        // notification.
        require(this.notificationInformationProviders.containsKey("com.belleto.mobile.GENERIC_PUSH_NOTIFICATION")) {
            "There must be PushMessageNotificationProvider for type com.belleto.mobile.GENERIC_PUSH_NOTIFICATION"
        }
    }

    override fun onActivate() {

        val disposable = userPushMessageStream.observeMessages()
                .filter {
                    // Checked per message, so toggling the feature takes effect without
                    // resubscribing.
                    featureRepository.isFeatureEnabled("feature_push")
                }
                .observeOn(Schedulers.io())
                .flatMap { (messageType, encryptedPayload) ->

                    val decrypted = cryptoRepository.decryptRemoteMessage(
                            encryptedMessage = encryptedPayload,
                            key = "push_key_alias".left())

                    // A message that cannot be decrypted is dropped
                    decrypted.fold(
                            ifLeft = {
                                when (it) {
                                    is KeyAcquisitionException -> {
                                        // Key could not be acquired. Restore the push service.
                                        route().toRestorePushService()
                                    }
                                }

                                Observable.empty()
                            },
                            ifRight = { Observable.just(messageType to it) }
                    )
                }
                .map { (messageType, decryptedRawMessage) ->
                    val userPushMessage = pushRepository.parseUserPushMessage(
                            rawPayload = decryptedRawMessage,
                            type = messageType)
                    // Types with no dedicated handler use the generic one; checkNotNull cannot
                    // fail because init requires that key.
                    val notificationInformationProvider = notificationInformationProviders[messageType]
                            ?: checkNotNull(notificationInformationProviders["com.belleto.mobile.GENERIC_PUSH_NOTIFICATION"])
                    notificationInformationProvider.provideNotificationInformation(userPushMessage)
                }
                .flatMapCompletable { systemNotificationRepository.showNotification(it) }
                .retry()

        // retry() resubscribes on any error, so one failing parse or notification does not end
        // message handling.
        addDisposableOnMain(disposable.subscribeBy())
    }
}
