package app.feature2

import android.app.Application
import android.content.pm.ShortcutInfo
import app.cards.Card
import app.cards.DebitCard
import app.cards.DigitizationState
import app.cards.InitState
import app.router.LazyStreamProvider
import com.belleto.mobile.business.cards.CardClass
import com.belleto.mobile.business.cards.CardDigitizationState
import com.belleto.mobile.business.cards.CardState
import com.belleto.mobile.data.cards.CardAccount
import com.belleto.mobile.data.cards.CardHolder
import com.belleto.mobile.data.cards.CardResponse
import com.belleto.mobile.data.cards.CardType
import com.belleto.mobile.data.cards.CardUserRightsResponse
import com.belleto.mobile.data.cards.ContactlessStatus
import com.belleto.mobile.data.cards.DeliveryMethod
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The card shortcuts' selection (job 19): only cards on the phone's wallet get one, the card that is
 * default for contactless payments first, the others in the list's order, never more than four.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardShortcutsSupplierTest {

    private val bankCard = CardResponse(
        cardId = "card-0", number = "**** 1230", bin = "411111", validUntil = 1_900_000_000_000,
        holder = CardHolder("holder-1", "Anna Berzina"), account = CardAccount("acc-1", "customer-1"),
        parentType = CardClass.DEBIT, cardType = CardType("41", "Debit", "", contactless = true, foregroundColor = " "),
        contactlessStatus = ContactlessStatus.ENABLED, state = CardState.ACTIVE, digitizedCardId = "dc-0",
        deliveryMethod = DeliveryMethod(address = "Riga branch"),
        userRights = CardUserRightsResponse(activate = false, changeLimits = true, toggleBlock = true,
            toggleContactless = false, toggleInternetShopping = true, toggleWallet = true, checkPin = null)
    ).toCardModel().toDomainCard(null) as DebitCard

    private fun card(id: String, onThePhone: Boolean, default: Boolean = false): Card = bankCard.copy(
        cardId = id,
        digitalCard = if (onThePhone) {
            DigitizationState.Digitized("dc-$id", CardDigitizationState.ACTIVE, default, InitState.ReadyState, "1")
        } else {
            DigitizationState.NotDigitized
        }
    )

    @Test
    fun atMostFourCardsOnThePhoneTheDefaultOneFirst() {
        val ranks = mutableListOf<Int>()
        val shortcuts = object : CardShortcutProvider {
            override fun provideShortcutForCard(rank: Int, card: Card): Single<ShortcutInfo> = Single.fromCallable {
                ranks += rank
                ShortcutInfo.Builder(RuntimeEnvironment.getApplication(), toShortcutId(card.cardId))
                    .setShortLabel(card.cardId).build()
            }

            override fun toShortcutId(cardId: String) = "card_$cardId"
        }
        val cards = listOf(card("a", false), card("b", true), card("c", true), card("d", true),
            card("e", true, default = true), card("f", true))

        val published = CardShortcutsSupplier(shortcuts, object : LazyStreamProvider<List<Card>>() {
            override fun createStream(): Observable<List<Card>> = Observable.just(cards)
        })().blockingFirst()

        assertEquals(CardShortcutsSupplier.CARDS_SHORTCUTS_PROVIDER_ID, published.first)
        assertEquals(listOf("card_e", "card_b", "card_c", "card_d"), published.second.map { it.id })
        assertEquals(listOf(0, 1, 2, 3), ranks)
    }
}
