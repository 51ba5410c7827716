package app.mellenix.di

import b40.o_2

/**
 * Contract for observing the bleeding-edge flag and showing its notice.
 */
interface BalanceHiddenPreferenceView {
  fun observeBalanceHiddenPreferenceEnabled(): o_2<Boolean>
  fun showBalanceHiddenPreferenceNotice()
}
