/*
 * Shows account overviews as a horizontal list and exposes the adapter's three kinds of click as
 * account id streams. updateAccounts replaces the list and applies a selection, first from the
 * caller's initial account id and then from any index left by a state restore. Saved state holds
 * the rendered accounts and the result of layoutManager.d2(), so a restore rebuilds the same list
 * and applies that index.
 */
package com.belleto.mobile.app.overview.detailed

import accounts.overview.AccountOverview
import accounts.overview.AccountsAdapter
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.m_2
import androidx.recyclerview.widget.d2
import androidx.recyclerview.widget.i
import androidx.recyclerview.widget.m1
import app.loader.PageIndicatorDecoration
import b40.o_2
import functional.util.Absent
import functional.util.Optional
import functional.util.Some
import functional.util.exhaustive
import kotlinx.parcelize.parcelableCreator
import app.pubsub.c_2

class BalanceRecyclerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

  private val accountsAdapter = AccountsAdapter()
  private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
  /**
   * Index restored from saved state, kept until the next updateAccounts call that actually changes
   * the list; it is cleared before use, so it is applied once.
   */
  private var pendingAccountIndex: Int? = null

  val selectionRelay: c_2<Unit> = c_2.E1()

  /**
   * Each read builds a new stream from the adapter; this one comes from credit clicks, the next
   * two from regular and savings clicks.
   */
  val selectedAccountIdStream: o_2<String>
    get() = b40.o_2.from(accountsAdapter.getCreditClicks())

  val accountIdStream: o_2<String>
    get() = b40.o_2.from(accountsAdapter.getRegularClicks())

  val accountClickStream: o_2<String>
    get() = b40.o_2.from(accountsAdapter.getSavingsClicks())

  init {
    setLayoutManager(layoutManager)
    setHasFixedSize(true)
    m_2().b(this)
    setAdapter(accountsAdapter)
    i(PageIndicatorDecoration(context, layoutManager))
  }

  /**
   * Returns null when d2() reports NO_POSITION, otherwise the id of the account at that adapter
   * index.
   */
  fun getDisplayedAccountId(): String? {
    val selectedIndex = layoutManager.d2()
      .takeUnless { it == RecyclerView.NO_POSITION }

    return selectedIndex?.let { accountsAdapter[it].accountId }
  }

  fun updateAccounts(accounts: List<AccountOverview>, initialSelectedAccountId: Optional<String>) {
    // Lists are compared by equality, so an equal list does nothing: no selection, no relay
    // emission, no pending index.
    if (accountsAdapter.accounts != accounts) {
      accountsAdapter.accounts = accounts

      when (initialSelectedAccountId) {
        Absent -> Unit
        is Some -> {
          // indexOfFirst returns -1 when no account matches, the same value as NO_POSITION, so an
          // unknown id skips m1 but still emits on selectionRelay.
          val targetIndex = accounts.indexOfFirst { it.accountId == initialSelectedAccountId.value }

          if (targetIndex != RecyclerView.NO_POSITION) {
            m1(targetIndex)
          }

          selectionRelay.c(Unit).exhaustive
        }
      }

      // Runs after the initial selection, so a restored index is passed to m1 last.
      pendingAccountIndex?.let { adapterIndex ->
        pendingAccountIndex = null

        m1(adapterIndex)
      }
    }
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    if (state is SavedState) {
      super.onRestoreInstanceState(state.superState)
      pendingAccountIndex = state.selectedIndex.takeUnless { it == RecyclerView.NO_POSITION }

      // The restored list goes through updateAccounts so the pending index is consumed; if the
      // adapter already holds an equal list, the index waits for a later change.
      updateAccounts(state.lastRenderedAccounts, Absent)
    } else {
      super.onRestoreInstanceState(state)
    }
  }

  override fun onSaveInstanceState(): Parcelable {
    return SavedState(super.onSaveInstanceState(), accountsAdapter.accounts, layoutManager.d2())
  }

  internal class SavedState(
    val superState: Parcelable?,
    val lastRenderedAccounts: List<AccountOverview>,
    val selectedIndex: Int
  ) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeParcelable(superState, flags)
      // The count precedes the items so createFromParcel knows how many to read; its read order
      // must match this write order.
      out.writeInt(lastRenderedAccounts.size)
      lastRenderedAccounts.forEach {
        it.writeToParcel(out, flags)
      }
      out.writeInt(selectedIndex)
    }

    companion object {

      @JvmField
      val CREATOR = object : Parcelable.Creator<SavedState> {
        override fun createFromParcel(parcel: Parcel): SavedState {
          val superState = parcel.readParcelable<Parcelable>(SavedState::class.java.classLoader)
          val adapterCount = parcel.readInt()
          val adapterItems = ArrayList<AccountOverview>(adapterCount)

          repeat(adapterCount) {
            adapterItems += parcelableCreator<AccountOverview>().createFromParcel(parcel)
          }

          val selectedIndex = parcel.readInt()
          return SavedState(superState, adapterItems, selectedIndex)
        }

        override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
      }
    }
  }
}
