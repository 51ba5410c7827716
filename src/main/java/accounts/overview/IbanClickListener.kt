/*
 * Pushes its fixed IBAN into the given consumer on each click that DebouncedClickListener lets
 * through.
 */
package accounts.overview

import android.view.View
import app.loading.DebouncedClickListener
import io.reactivex.functions.Consumer

internal class IbanClickListener(private val subject: Consumer<String>, private val iban: String) : DebouncedClickListener() {

  override fun onDebouncedClick(v: View) {
    subject.accept(iban)
  }
}
