/*
 * Keeps digitized-card state in the local CARD_DATA and CARD_LIMIT_DATA tables through sqlitemagic
 * queries, and serves it as reactive streams for the CardsRepository contract. A row counts as
 * digitized only while its DIGITIZED_CARD_ID is non-null and non-empty. The update methods clear
 * that column to "" or change DIGITIZATION_PROGRESSION. Observing queries that use runQuery
 * re-emit after those writes.
 */
package app.card2

import app.cards.Card
import app.cards.CardLimit
import app.cards.CardsRepository
import app.card2.parseCardType as parseCardTypeId
import com.siimkinks.sqlitemagic.AND
import com.siimkinks.sqlitemagic.CardDataTable.CARD_DATA
import com.siimkinks.sqlitemagic.CardLimitDataTable.CARD_LIMIT_DATA
import com.siimkinks.sqlitemagic.COLUMN
import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.IN
import com.siimkinks.sqlitemagic.IS
import com.siimkinks.sqlitemagic.IS_NOT
import com.siimkinks.sqlitemagic.isNotNull
import app.card2.toCardInfoList as toCardLimits
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.SET
import com.siimkinks.sqlitemagic.TABLE
import com.siimkinks.sqlitemagic.UPDATE
import com.siimkinks.sqlitemagic.WHERE
import com.belleto.mobile.business.cards.CardBrand
import com.belleto.mobile.business.cards.DigitizationProgression
import app.di.firebase.FirebaseAnalyticsTracker
import functional.util.Absent
import functional.util.Optional
import functional.util.optionalOf
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class DigitizedCardRepository(
	firebaseRepository: FirebaseAnalyticsTracker
) : CardsRepository {

	/**
	 * This query is built once and shared by getCachedCardCount and observeDigitizedCardCount. It
	 * counts only rows that pass the non-null and non-empty DIGITIZED_CARD_ID test.
	 */
	private val digitizedCardCount =
		(SELECT
			FROM CARD_DATA
			WHERE (CARD_DATA.DIGITIZED_CARD_ID.isNotNull AND (CARD_DATA.DIGITIZED_CARD_ID IS_NOT "")))
			.count()

	// A blank remote value means no card art version
	private val cardArtVersion =
		firebaseRepository.getStringValue("card_art_version")
			.takeIf(String::isNotBlank)

	// CardsRepository

	override fun observeAllCards(): Observable<List<Card>> {
		return (SELECT FROM CARD_DATA)
			.observe()
			.runQuery()
			.map { cardDatas ->
				cardDatas.mapNotNull { card ->
					card.toDomainCard(cardArtVersion)
				}
			}
	}

	override fun getCachedCardCount(): Long {
		// Runs the count synchronously on the calling thread.
		return digitizedCardCount.execute()
	}

	override fun observeDigitizedCardCount(): Observable<Long> {
		return digitizedCardCount.observe().runQuery()
	}

	override fun observeCard(cardId: String): Observable<Card> {
		return (SELECT
			FROM CARD_DATA
			WHERE (CARD_DATA.CARD_ID IS cardId))
			.takeFirst()
			.observe()
			.runQuery()
			.map {
				// A row of an unhandled type throws IllegalStateException, which terminates the
				// stream with an error.
				checkNotNull(it.toDomainCard(cardArtVersion)) {
					"Cannot observe unhandled card type=${it.parentType}"
				}
			}
	}

	override fun observeCardNumber(cardId: String): Observable<Optional<String>> {
		return (SELECT
			COLUMN CARD_DATA.DIGITIZED_CARD_ID
			FROM CARD_DATA
			WHERE (CARD_DATA.CARD_ID IS cardId
			AND (CARD_DATA.DIGITIZED_CARD_ID.isNotNull
			AND (CARD_DATA.DIGITIZED_CARD_ID IS_NOT ""))))
			.takeFirst()
			.observe()
			.switchMap { query ->
				query.run()
					.map(::optionalOf)
					.defaultIfEmpty(Absent)
					.toObservable()
			}
	}

	/**
	 * Returns the CARD_ID for a digitized id, once. Because of the IS_NOT "" condition, passing ""
	 * never matches.
	 */
	override fun observeCardName(digitizedCardId: String): Maybe<String> {
		return (SELECT
			COLUMN CARD_DATA.CARD_ID
			FROM CARD_DATA
			WHERE (CARD_DATA.DIGITIZED_CARD_ID IS digitizedCardId
			AND (CARD_DATA.DIGITIZED_CARD_ID.isNotNull
			AND (CARD_DATA.DIGITIZED_CARD_ID IS_NOT ""))))
			.takeFirst()
			.observe()
			.runQueryOnce()
	}

	/**
	 * Limits are matched on CARD_ID alone, with no digitization test.
	 */
	override fun observeCardLimits(cardId: String): Observable<List<CardLimit>> {
		return (SELECT
			FROM CARD_LIMIT_DATA
			WHERE (CARD_LIMIT_DATA.CARD_ID IS cardId))
			.observe()
			.runQuery()
			.map(List<CardLimitData>::toCardLimits)
	}

	/**
	 * Maps the row's TYPE_ID through parseCardTypeId to its cardGroup. With no matching row the
	 * Maybe has no value.
	 */
	override fun getCardGroup(cardId: String): Maybe<CardBrand> {
		return (SELECT
			COLUMN CARD_DATA.TYPE_ID
			FROM CARD_DATA
			WHERE (CARD_DATA.CARD_ID IS cardId))
			.takeFirst()
			.observe()
			.runQueryOnce()
			.map { cardTypeId ->
				parseCardTypeId(cardTypeId).cardGroup
			}
	}

	/**
	 * Emits true when at least one row has this CARD_ID, for example a count of 1 gives true and 0
	 * gives false.
	 */
	override fun observeCardLocked(cardId: String): Single<Boolean> {
		return (SELECT
			FROM CARD_DATA
			WHERE (CARD_DATA.CARD_ID IS cardId))
			.count()
			.observe()
			.isNotZero
			.firstOrError()
	}

	/**
	 * This update has no WHERE clause, so every row's DIGITIZED_CARD_ID becomes "". The digitized
	 * count then drops to zero. It runs on the io scheduler.
	 */
	override fun refreshCards(): Completable {
		return (UPDATE
			TABLE CARD_DATA
			SET (CARD_DATA.DIGITIZED_CARD_ID to ""))
			.observe()
			.ignoreElement()
			.subscribeOn(Schedulers.io())
	}

	/**
	 * Only the matching row is cleared, and the row itself is kept, so observeAllCards still lists
	 * it.
	 */
	override fun deleteCard(digitizedCardId: String): Completable {
		return (UPDATE
			TABLE CARD_DATA
			SET (CARD_DATA.DIGITIZED_CARD_ID to "")
			WHERE (CARD_DATA.DIGITIZED_CARD_ID IS digitizedCardId))
			.observe()
			.ignoreElement()
			.subscribeOn(Schedulers.io())
	}

	/**
	 * Cards are matched by CARD_ID: true sets DIGITIZATION_IN_PROGRESS, false sets NOT_APPLICABLE.
	 * There is no subscribeOn, so the update runs on the subscriber's thread.
	 */
	override fun updateCardsActive(cardIds: List<String>, active: Boolean): Completable {
		val newState = if (active) DigitizationProgression.DIGITIZATION_IN_PROGRESS
		else DigitizationProgression.NOT_APPLICABLE
		return (UPDATE
			TABLE CARD_DATA
			SET (CARD_DATA.DIGITIZATION_PROGRESSION to newState)
			WHERE (CARD_DATA.CARD_ID IN cardIds))
			.observe()
			.ignoreElement()
	}

	/**
	 * The card is matched by DIGITIZED_CARD_ID: true sets PROVISIONING_FAILED, false sets
	 * NOT_APPLICABLE.
	 */
	override fun updateCardActive(digitizedCardId: String, active: Boolean): Completable {
		val newState = if (active) DigitizationProgression.PROVISIONING_FAILED
		else DigitizationProgression.NOT_APPLICABLE
		return (UPDATE
			TABLE CARD_DATA
			SET (CARD_DATA.DIGITIZATION_PROGRESSION to newState)
			WHERE (CARD_DATA.DIGITIZED_CARD_ID IS digitizedCardId))
			.observe()
			.ignoreElement()
	}
}
