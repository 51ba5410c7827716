package app.cards

import app.card.DigitizationState as DigitizedCardDetails
import app.card.toCardDetails
import app.cards.googlepay.GooglePayTokenInfo
import app.router.StreamProvider
import app.wallet4.WalletRepository
import com.belleto.mobile.app.cards.CardState2
import com.belleto.mobile.business.cards.CardClass
import com.belleto.mobile.business.cards.CardDigitizationState
import com.belleto.mobile.business.cards.CardState
import com.belleto.mobile.business.cards.CardType as CardProduct
import com.belleto.mobile.business.cards.CardWalletStatus
import com.belleto.mobile.business.cards.token.WalletId
import com.belleto.mobile.data.cards.CardAccount
import com.belleto.mobile.data.cards.CardHolder
import com.belleto.mobile.data.cards.CardResponse
import com.belleto.mobile.data.cards.CardType
import com.belleto.mobile.data.cards.CardUserRightsResponse
import com.belleto.mobile.data.cards.ContactlessStatus
import com.belleto.mobile.data.cards.DeliveryMethod
import com.belleto.mobile.data.token.DigitizedTokenMetadataResponse
import com.belleto.mobile.data.token.DigitizedTokenMetadataStatus
import io.reactivex.Observable
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * How a card the bank's card query returns becomes the app's card, and the rules read from it.
 */
class CardMappingTest {

    /**
     * Builds one bank card response that varies only in its class and its wallet right; every
     * other field, rights included, is fixed, so each test's expectations trace back to these
     * values.
     */
    private fun response(parentType: CardClass, toggleWallet: Boolean?) = CardResponse(
        cardId = "card-1",
        number = "**** 1234",
        bin = "411111",
        validUntil = 1_900_000_000_000,
        holder = CardHolder("holder-1", "Anna Berzina"),
        account = CardAccount("acc-1", "customer-1"),
        parentType = parentType,
        cardType = CardType("41", "Debit", "https://cards.example/41.png", contactless = true, foregroundColor = " "),
        contactlessStatus = ContactlessStatus.ENABLED,
        state = CardState.ACTIVE,
        digitizedCardId = "dc-9",
        deliveryMethod = DeliveryMethod(address = "Riga branch"),
        userRights = CardUserRightsResponse(
            activate = false, changeLimits = true, toggleBlock = true, toggleContactless = false,
            toggleInternetShopping = true, toggleWallet = toggleWallet, checkPin = null
        )
    )

    @Test
    fun queriedCardKeepsItsOwnValuesUnderEachName() {
        val card = response(CardClass.DEBIT, toggleWallet = true).toCardModel().toDomainCard(null)!!

        assertTrue(card is DebitCard)
        assertEquals("card-1", card.cardId)
        assertEquals("card-1", card.brandName)
        assertEquals("customer-1", card.accountOwnerId)
        assertEquals("acc-1", card.accountId)
        assertEquals("Anna Berzina", card.holderName)
        assertEquals(CardProduct.BELLETO_DEBIT, card.cardType)
        assertEquals("https://cards.example/41.png", card.artUrl)
        // A blank foreground color in the card type comes out as null.
        assertNull(card.foregroundColor)
        assertTrue(card.isContactlessEnabled)
        assertEquals(BranchStatus.Branch("Riga branch"), card.branch)
        assertTrue(card.isActivated)
        assertTrue(card.hasNickname)
        // With toggleWallet true, toggleContactless false, toggleBlock true and checkPin null in
        // the response, the card allows mobile contactless and status changes but neither plain
        // contactless change nor a PIN reminder.
        assertTrue(card.rights.mobileContactlessChangeAllowed)
        assertTrue(card.rights.statusChangeAllowed)
        assertFalse(card.rights.contactlessChangeAllowed)
        assertFalse(card.rights.pinReminderAllowed)
    }

    @Test
    fun cardDetailsShowTheCardsOwnValues() {
        val card = response(CardClass.DEBIT, toggleWallet = true).toCardModel().toDomainCard(null)!!
        // The details model turns blocked-card ordering on for debit cards only, so this debit
        // card shows it enabled; the limits list is empty.
        val details = card.toCardDetails(
            orderingBlockedDebitCardsEnabled = true,
            orderingBlockedCreditCardsEnabled = false,
            limits = emptyList()
        )

        assertEquals("card-1", details.cardId)
        assertEquals("**** 1234", details.number)
        assertEquals("Anna Berzina", details.cardHolderName)
        assertEquals("https://cards.example/41.png", details.artUrl)
        assertEquals(CardState2.ACTIVE, details.status)
        assertTrue(details.isContactlessEnabled)
        assertTrue(details.isBlockedCardOrderingEnabled)
        assertTrue(details.isMobileContactlessChangeAllowed)
        assertEquals(DigitizedCardDetails.NotDigitized, details.digitizedCardDetails)
    }

    @Test
    fun creditCardsAndMissingRights() {
        val card = response(CardClass.CREDIT, toggleWallet = null).toCardModel().toDomainCard("s1")!!

        assertTrue(card is CreditCard)
        assertEquals("https://cards.example/41.png?s1", card.artUrl)
        // A missing wallet right, toggleWallet null, reads as digitization not allowed.
        assertFalse(card.rights.digitizationAllowed)
        // Removable needs the wallet right as well as an active card.
        assertFalse(card.isRemovable)
        // A card class the app does not know maps to no card at all.
        assertNull(response(CardClass.UNKNOWN, true).toCardModel().toDomainCard(null))
    }

    @Test
    fun onlyDigitizedCardsLowOnTokensNeedReplenishing() {
        // The cast makes copy available for setting the digital card state.
        val card = response(CardClass.DEBIT, toggleWallet = true).toCardModel().toDomainCard(null)!! as DebitCard
        // Wraps the card in a Digitized state with the given token initialisation state; the other
        // digitization values stay fixed.
        fun digitized(tokens: InitState) = card.copy(
            digitalCard = DigitizationState.Digitized("dc-9", CardDigitizationState.ACTIVE, true, tokens, "1")
        )

        // Worked values: two initialized tokens need replenishing and four do not, a ready state
        // does not, and neither does a card without digitization.
        assertTrue(digitized(InitState.InitializedState(2)).needsReplenishing())
        assertFalse(digitized(InitState.InitializedState(4)).needsReplenishing())
        assertFalse(digitized(InitState.ReadyState).needsReplenishing())
        assertFalse(card.needsReplenishing())
        // A digitized card in the ready state is still not removable.
        assertTrue(digitized(InitState.ReadyState).isRemovable.not())
    }

    @Test
    fun cardsListMergesTheWalletAndGooglePayStateIntoTheBanksCards() {
        val debit = response(CardClass.DEBIT, toggleWallet = true).toCardModel().toDomainCard(null)!!
        // The credit card gets its own id, card-2, and a digitized card id that does not match the
        // wallet card's dc-9.
        val credit = (response(CardClass.CREDIT, toggleWallet = true).toCardModel().toDomainCard(null) as CreditCard)
            .copy(cardId = "card-2", digitizedCardId = "")
        val walletCard = DigitizationState.Digitized("dc-9", CardDigitizationState.ACTIVE, true, InitState.InitializedState(7), "1")
        // CardsMerger takes the card stream, the wallet's digitized cards and the Google Pay token
        // stream, and combines them when it is invoked.
        val merger = CardsMerger(
            fake<CardsRepository>("observeAllCards" to Observable.just(listOf<Card>(credit, debit))),
            fake<WalletRepository>("observeDigitizedCards" to Observable.just(listOf(walletCard))),
            object : StreamProvider<Observable<List<GooglePayTokenInfo>>> {
                override fun invoke() = Observable.just(listOf(GooglePayTokenInfo("card-2", "tur-2", active = false)))
            }
        )

        // Invoking the merger returns an Observable; blockingFirst waits for its first combined
        // list.
        val cards = merger().blockingFirst()

        // The repository emits card-2 first, yet the merged list comes out as card-1, then card-2.
        assertEquals(listOf("card-1", "card-2"), cards.map { it.cardId })
        assertEquals(walletCard, cards[0].digitization)
        // The debit card has no Google Pay token info, which maps to INACTIVE; the credit card's
        // info with active false maps to ONBOARDING_IN_PROGRESS.
        assertEquals(CardWalletStatus.INACTIVE, cards[0].googlePayStatus)
        assertEquals(DigitizationState.NotDigitized, cards[1].digitization)
        assertEquals(CardWalletStatus.ONBOARDING_IN_PROGRESS, cards[1].googlePayStatus)
    }

    /**
     * Each call looks up its answer by method name alone and throws UnsupportedOperationException
     * for any other method, toString, equals and hashCode included, because a proxy routes those
     * through the handler too.
     */
    private inline fun <reified T> fake(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: throw UnsupportedOperationException(method.name)
        } as T

    @Test
    fun tokenMetadataOfAnUnknownWalletIsDropped() {
        // Metadata for an unknown wallet maps to null and so is dropped.
        assertNull(DigitizedTokenMetadataResponse("card-1", "tur-1", WalletId.UNKNOWN, DigitizedTokenMetadataStatus.ACTIVE).toDomain())

        val active = DigitizedTokenMetadataResponse("card-1", "tur-1", WalletId.GOOGLE, DigitizedTokenMetadataStatus.ACTIVE).toDomain()!!
        // Active metadata for a known wallet maps to metadata marked active, but not to a
        // digitized token.
        assertTrue(active.toDigitizedTokenMetadata().active)
        assertNull(active.toDigitizedToken())
    }
}
