/*
 * Groups static wallet and card providers. It gives a completable built from the repository's
 * wallet deletion, the wallet push data and token listeners, and Moshi enum adapters keyed by each
 * enum's KClass. The JvmStatic marks let Java callers reach each provider as a static method on
 * WalletProviders.
 */
package app.di.bindings2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.belleto.mobile.business.cards.CardClass
import com.belleto.mobile.business.cards.CardLimitService
import com.belleto.mobile.business.cards.CardLimitValidity
import com.belleto.mobile.business.cards.CardState
import com.belleto.mobile.business.cards.token.DigitizedTokenDeviceType
import com.belleto.mobile.business.cards.token.DigitizedTokenStatus
import com.belleto.mobile.business.cards.token.WalletId
import com.belleto.mobile.data.token.DigitizedTokenMetadataStatus
import app.wallet3.MeaRemoteMessageHandler
import app.wallet3.TokenRefreshListener
import app.wallet4.WalletRepository
import kotlin.reflect.KClass
import push.PushDataListener
import push.PushTokenListener

@Suppress("unused")
object WalletProviders {
    @JvmStatic
    fun provideWalletStreams(walletRepository: WalletRepository): Set<io.reactivex.Completable> = setOf(
        b40.b_2.from(walletRepository.deleteWallet())
    )

    @JvmStatic
    fun provideWalletPushHandlers(
        walletPushMessageHandler: MeaRemoteMessageHandler
    ): Set<PushDataListener> = setOf(walletPushMessageHandler)

    @JvmStatic
    fun provideWalletInstanceIdHandlers(
        walletPushMessageInstanceIdHandler: TokenRefreshListener
    ): Set<PushTokenListener> = setOf(walletPushMessageInstanceIdHandler)

    @JvmStatic
    fun provideCardJsonAdapters(): Set<Pair<KClass<*>, JsonAdapter<*>>> = setOf(
        CardState::class to EnumJsonAdapter.create(CardState::class.java)
            .withUnknownFallback(CardState.UNKNOWN),
        CardClass::class to EnumJsonAdapter.create(CardClass::class.java)
            .withUnknownFallback(CardClass.UNKNOWN),
        CardLimitService::class to EnumJsonAdapter.create(CardLimitService::class.java)
            .withUnknownFallback(CardLimitService.UNRECOGNIZED),
        CardLimitValidity::class to EnumJsonAdapter.create(CardLimitValidity::class.java)
            .withUnknownFallback(CardLimitValidity.UNRECOGNIZED),
        DigitizedTokenStatus::class to EnumJsonAdapter.create(DigitizedTokenStatus::class.java)
            .withUnknownFallback(DigitizedTokenStatus.UNKNOWN),
        WalletId::class to EnumJsonAdapter.create(WalletId::class.java)
            .withUnknownFallback(WalletId.UNKNOWN),
        DigitizedTokenDeviceType::class to EnumJsonAdapter.create(DigitizedTokenDeviceType::class.java)
            .withUnknownFallback(DigitizedTokenDeviceType.UNKNOWN),
        DigitizedTokenMetadataStatus::class to EnumJsonAdapter.create(DigitizedTokenMetadataStatus::class.java)
            .withUnknownFallback(DigitizedTokenMetadataStatus.INACTIVE)
    )
}
