/*
 * Checks that CardShortcutsSupplier turns one emitted card list into one published shortcut set.
 * Six cards are copied from a single mapped bank response, so they differ only in id, wallet state
 * and art. A LazyStreamProvider feeds them as one emission, and the test waits on the main looper
 * for the supplier's output. It then checks the set's provider id, the shortcut ids in order,
 * their ranks and the kind of icon each one carries. The ShortcutProvider runs on proxy stubs, so
 * only its launch intent lookup returns anything.
 */
package app.feature2

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Icon
import android.net.Uri
import app.cards.Card
import app.cards.DebitCard
import app.cards.DigitizationState
import app.cards.InitState
import app.di3.MainLooperWait
import app.router.LazyStreamProvider
import app.shortcut2.ShortcutProvider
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
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Proxy
import lv.belleto.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The card shortcuts' selection: only cards on the phone's wallet get one, the card that is
 * default for contactless payments first, the others in the list's order, never more than four;
 * the app's shortcut provider (app.shortcut2.ShortcutProvider) gives each its icon through the image
 * loader (app/common2/ImageLoader.kt).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardShortcutsSupplierTest {

    private val application = RuntimeEnvironment.getApplication()

    /**
     * Every card in the test is a copy of this one, so all of them share its state, rights and
     * type. The cast to DebitCard is what makes copy available, and it throws if the mapping
     * yields another Card subtype.
     */
    private val bankCard = CardResponse(
        cardId = "card-0", number = "**** 1230", bin = "411111", validUntil = 1_900_000_000_000,
        holder = CardHolder("holder-1", "Anna Berzina"), account = CardAccount("acc-1", "customer-1"),
        parentType = CardClass.DEBIT, cardType = CardType("41", "Debit", "", contactless = true, foregroundColor = " "),
        contactlessStatus = ContactlessStatus.ENABLED, state = CardState.ACTIVE, digitizedCardId = "dc-0",
        deliveryMethod = DeliveryMethod(address = "Riga branch"),
        userRights = CardUserRightsResponse(activate = false, changeLimits = true, toggleBlock = true,
            toggleContactless = false, toggleInternetShopping = true, toggleWallet = true, checkPin = null)
    ).toCardModel().toDomainCard(null) as DebitCard

    /**
     * onThePhone picks the wallet state, and default is passed into the digitized state as the
     * contactless-default flag the supplier sorts by.
     */
    private fun card(id: String, onThePhone: Boolean, default: Boolean = false): Card = bankCard.copy(
        cardId = id,
        digitalCard = if (onThePhone) {
            // The digital card id is derived from the card id, so card "b" gets "dc-b".
            DigitizationState.Digitized("dc-$id", CardDigitizationState.ACTIVE, default, InitState.ReadyState, "1")
        } else {
            // Card "a" takes this branch, and the expected ids show it is left out of the
            // shortcuts.
            DigitizationState.NotDigitized
        }
    )

    /** The app's shortcut provider, with the launch intent a device gives and no flows run. */
    private val provider = ShortcutProvider(application, stub(), stub(), stub { method ->
        if (method == "getMainActivityLaunchIntent") Intent(Intent.ACTION_MAIN) else null
    })

    /**
     * Every call on the returned object is answered by method name only, and anything other than a
     * named method gets null. Proxy.newProxyInstance accepts only interfaces, so T must be one.
     */
    private inline fun <reified T> stub(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /** A small card art image, as a file the image loader reads. */
    private fun art(): String {
        // The same file name is used on each call, so a second call overwrites the first image.
        val file = File(application.cacheDir, "art.png")
        // use closes the stream even when compress throws.
        FileOutputStream(file).use {
            // A plain 32 by 20 blue bitmap is written at full PNG quality; its content does not
            // matter, only that it decodes.
            Bitmap.createBitmap(32, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // A file URI lets the image loader read the art from disk.
        return Uri.fromFile(file).toString()
    }

    /**
     * The shortcuts' icons come from the image loader: a card's art, or the launcher icon where the
     * card has none.
     */
    @Test
    fun atMostFourCardsOnThePhoneTheDefaultOneFirstEachWithItsArtOrTheLauncherIcon() {
        // "a" is not on the phone; "b", "c", "d", "e" and "f" are. "e" is the default and the only
        // card with art. Expected: "e" first, then "b", "c", "d" in list order, and "f" is cut off
        // as the fifth card on the phone.
        val cards = listOf(card("a", false), card("b", true), card("c", true), card("d", true),
            (card("e", true, default = true) as DebitCard).copy(artUrl = art()), card("f", true))

        // The supplier is invoked as a function to get its stream, and test() subscribes to it.
        val published = CardShortcutsSupplier(provider, object : LazyStreamProvider<List<Card>>() {
            override fun createStream(): Observable<List<Card>> = Observable.just(cards)
        })().test()
        // The emission can arrive through the main looper, so the test polls it for up to 10
        // seconds before asserting.
        MainLooperWait.idleUntil(10_000) { published.valueCount() > 0 }

        // One card list must give exactly one publication.
        published.assertValueCount(1)
        // Each publication is a pair of the provider id and its shortcuts.
        val (id, shortcuts) = published.values()[0]
        assertEquals(CardShortcutsSupplier.CARDS_SHORTCUTS_PROVIDER_ID, id)
        assertEquals(listOf("card_e", "card_b", "card_c", "card_d"), shortcuts.map { it.id })
        // Ranks start at 200 and rise by one in published order.
        assertEquals(listOf(200, 201, 202, 203), shortcuts.map { it.rank })
        // Only "e" has art, so only its icon is a bitmap.
        assertEquals(Icon.TYPE_BITMAP, shortcuts[0].icon?.type)
        // distinct() reduces the other three icons to one value, so this holds only if each of
        // them is the launcher icon.
        assertEquals(listOf(R.mipmap.ic_launcher), shortcuts.drop(1).map { it.icon?.resId }.distinct())
    }
}
