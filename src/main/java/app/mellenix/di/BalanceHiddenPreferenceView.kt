package app.mellenix.di

import b40.o_2

/**
 * Contract for the account's hidden-balance preference: observing it and acting on a tap on its row.
 */
interface BalanceHiddenPreferenceView {
  fun observeBalanceHiddenPreferenceEnabled(): o_2<Boolean>
  fun showBalanceHiddenPreferenceNotice()
}
