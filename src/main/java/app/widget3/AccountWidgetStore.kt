/*
 * Backs the account widget with enrolled account ids, account and card data, widget preferences
 * and a scheduled update broadcast. Enrolled ids are written by saveEnrolledAccounts and read back
 * via k3_2 on a7_2, then mapped to plain id lists. accounts joins those ids with the local
 * accounts and each account's active card to build WidgetAccount values. Two preferences are
 * mirrored into in-memory streams that are seeded at construction and updated together with the
 * preference. One PendingIntent carrying ACTION_APPWIDGET_UPDATE is scheduled and cancelled
 * through AlarmManager.
 */
package app.widget3

import account.selection.Account
import account.selection.AccountDataSource
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE
import android.content.Context
import android.content.Intent
import android.os.Build
import app.cards.Card
import app.cards.DigitizationState
import app.preferences3.AppPreferences
import app.preferences3.Preference
import app.router.LazyStreamProvider
import app.widget4.WidgetAccount
import app.widget4.WidgetAccountCard
import app.widget4.WidgetRepository
import b40.b_2
import b40.o_2
import b40.w_2
import com.belleto.mobile.business.cards.CardState
import io.reactivex.functions.BiFunction
import app.db.a7_2
import app.db.d4_2
import app.db.k3_2
import app.db.r5_2
import app.db.s5_2

class AccountWidgetStore(
    context: Application,
    private val localAccountRepository: AccountDataSource,
    private val observeAllCards: LazyStreamProvider<List<Card>>,
    appPreferences: AppPreferences
) : WidgetRepository {

    private val balanceShownPreference: Preference<Boolean> = appPreferences.getBooleanWithDefault(
        key = "widgetBalanceShownPreference",
        defaultValue = false
    )
    /**
     * The stream is seeded with the preference value once, at construction. setBalanceShown writes
     * both the preference and the stream, so the two stay aligned only while changes go through
     * it.
     */
    private val balanceShownStream: m9.b_2<Boolean> = m9.b_2.F1(balanceShownPreference.get())

    private val dataLoadingPreference = appPreferences.getBooleanWithDefault(
        key = "widgetDataLoadingPreference",
        defaultValue = false
    )
    private val dataLoadingStream: m9.b_2<Boolean> = m9.b_2.F1(dataLoadingPreference.get())

    private val darkThemePreference = appPreferences.getBooleanWithDefault(
        key = "widgetDarkThemePreference",
        defaultValue = false
    )

    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    /**
     * FLAG_CANCEL_CURRENT cancels any existing PendingIntent with the same request code and intent
     * before this one is made. The intent is built with showBalances false, so scheduled updates
     * always carry false in the extra.
     */
    private val updateIntent = PendingIntent.getBroadcast(
        context,
        WIDGET_UPDATES_REQUEST_CODE,
        createUpdateIntent(false),
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From SDK31, PendingIntents are MUTABLE or IMMUTABLE only
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_CANCEL_CURRENT
        }
    )

    override val accounts: w_2<List<WidgetAccount>>
        get() {
            // A new chain is built on each read: the enrolled ids are loaded first, then passed to
            // loadWidgetAccounts.
            return getCardIds().t { loadWidgetAccounts(it) }
        }

    /**
     * This writes darkThemePreference, which isCardVisible observes.
     */
    override fun setWidgetVisible(shown: Boolean) {
        darkThemePreference.set(shown)
    }

    /**
     * Writes the preference and pushes the same value to dataLoadingStream, which isAliasEnabled
     * returns.
     */
    override fun setWidgetHidden(hidden: Boolean) {
        dataLoadingPreference.set(hidden)
        dataLoadingStream.c(hidden)
    }

    override fun isWidgetVisible(): o_2<Boolean> {
        return k3_2.c(k3_2.d(), a7_2.h)
            .d()
            .a()
            .H1()
    }

    override fun isAliasEnabled(): o_2<Boolean> {
        return dataLoadingStream
    }

    override fun saveCardIds(accountIds: List<String>): b_2 {
        return b_2.s {
            saveEnrolledAccounts(accountIds)
        }
    }

    override fun getCardIds(): w_2<List<String>>
        {
            return k3_2.c(k3_2.d(), a7_2.h)
                .f()
                .E1()
                .A(this::toAccountIds)
        }

    override fun updateCardVisibility(balanceShown: Boolean): b_2 {
        return b_2.r {
            setBalanceShown(balanceShown)
        }
    }

    override fun isCardVisible(): o_2<Boolean> {
        return b40.o_2.from(darkThemePreference.observe())
    }

    override fun isCardPromoted(): o_2<Boolean> {
        return balanceShownStream
    }

    override val promotedCardIds: o_2<List<String>>
        get() = k3_2.c(k3_2.d(), a7_2.h)
            .f()
            .D1()
            .w0(this::toAccountIdList)

    override fun clearWidgets() {
        alarmManager.cancel(updateIntent)
    }

    /**
     * RTC alarms do not wake the device. Setting the alarm again with the same updateIntent
     * replaces the earlier alarm, and clearWidgets cancels it.
     */
    override fun reloadWidgets() {
        alarmManager.set(
            AlarmManager.RTC,
            z60.c_2.N()
                .X(15L)
                .a0(),
            updateIntent
        )
    }

    private fun loadWidgetAccounts(accountIds: List<String>): w_2<List<WidgetAccount>> {
        // An empty id list returns an empty list right away, without querying accounts or cards.
        return if (accountIds.isNotEmpty()) {
            val localAccounts = localAccountRepository.observeAllAccountsIn(accountIds)
                .a0()
            val cardsByAccountId = b40.o_2.from(observeAllCards())
                .a0()
                .A { indexActiveCardsByAccount(accountIds, it) }

            w_2.X(localAccounts, cardsByAccountId, BiFunction {
                    localAccounts: List<Account>,
                    cardsByAccountId: Map<String, Card>
                ->
                localAccounts.map {
                    // An account with no active card gets a null card. digitizedCardId is set only
                    // when the card's digitization is Digitized.
                    WidgetAccount(
                        it,
                        cardsByAccountId[it.accountId]?.let {
                            WidgetAccountCard(
                                type = it.cardType,
                                artUrl = it.artUrl,
                                digitizedCardId = (it.digitization as? DigitizationState.Digitized)?.digitizedCardId,
                            )
                        }
                    )
                }
            })
        } else {
            w_2.z(emptyList<WidgetAccount>())
        }
    }

    /**
     * associateBy keeps the last matching card per account id. For example, active cards A then B
     * for acc1 and an inactive card C for acc2 give {acc1: B}.
     */
    private fun indexActiveCardsByAccount(
        accountIds: List<String>,
        allCards: List<Card>
    ): Map<String, Card> {
        return allCards
            .asSequence()
            .filter {
                it.state == CardState.ACTIVE && it.accountId in accountIds
            }
            .associateBy {
                it.accountId
            }
    }

    /**
     * Each id becomes a row with localId null. s5_2 runs before r5_2, and P0() runs in the finally
     * even if either of them throws.
     */
    private fun saveEnrolledAccounts(accountIds: List<String>) {
        // Replace all enrolled accounts within one transaction
        d4_2.d().apply {
            try {
                s5_2.d().b()

                r5_2.a(
                    accountIds.map { EnrolledAccountData(accountId = it) }
                ).b()

                x0()
            } finally {
                P0()
            }
        }
    }

    private fun setBalanceShown(balanceShown: Boolean) {
        balanceShownPreference.set(balanceShown)
        balanceShownStream.c(balanceShown)
    }

    private fun toAccountIds(enrolledAccounts: List<EnrolledAccountData>): List<String> {
        return enrolledAccounts.map(EnrolledAccountData::accountId)
    }

    private fun toAccountIdList(list: List<EnrolledAccountData>): List<String> {
        return list.map(EnrolledAccountData::accountId)
    }

    /**
     * FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the app even while it is in the
     * stopped state.
     */
    fun createUpdateIntent(showBalances: Boolean): Intent {
        return Intent(ACTION_APPWIDGET_UPDATE)
            .putExtra("extra_account_shown_status", showBalances)
            .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
    }
}
/**
 * This is the request code of updateIntent. clearWidgets cancels only a PendingIntent that matches
 * this code and an equal intent.
 */
private const val WIDGET_UPDATES_REQUEST_CODE: Int = 122431413
