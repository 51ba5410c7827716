/*
 * Called with keyboard visibility, it resets the keyboard action key of four screen input fields
 * from the current text of other fields.
 */
package app.payment.form

import android.view.inputmethod.EditorInfo

internal class ImeOptionsUpdater(private val screen: PaymentFormView) : (Boolean) -> Unit {

    // A field finishes input when the field after it is already filled, otherwise it moves on
    override fun invoke(keyboardVisible: Boolean) {
        // For example, once an amount is typed, the IBAN field shows Done instead of Next.
        screen.recipientIbanInputView
            .setImeOptions(
                if (screen.amountInputView.text.isNotEmpty()) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
            )

        screen.amountInputView
            .setImeOptions(
                if (screen.currencyInputView.text.isNotEmpty()) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
            )

        screen.currencyInputView
            .setImeOptions(
                if (screen.descriptionInputView.text.isNotEmpty()) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
            )

        // The reference number field always shows Done, whatever the other fields hold.
        screen.referenceNumberInputView.setImeOptions(EditorInfo.IME_ACTION_DONE)
    }
}
