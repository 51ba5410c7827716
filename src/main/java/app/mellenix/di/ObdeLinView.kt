package app.mellenix.di

import b40.o_2

/**
 * Contract for observing the bleeding-edge flag and showing its notice.
 */
interface ObdeLinView {
  fun observeObdeLinEnabled(): o_2<Boolean>
  fun showObdeLinNotice()
}
