/*
 * Shows a fingerprint prompt for cardholder authentication and reports the outcome to a
 * MeaListener. The caller sets the crypto handler, listener and card before the fragment is
 * created. onCreate checks that fingerprint authentication is available and builds the
 * FingerprintAuthHandler that calls back into this fragment. Authentication runs while the
 * fragment is resumed and is cancelled on pause. Success records the time in AuthSessionState and
 * gives the cipher to the crypto handler. Errors and cancellation stop the card's contactless
 * transaction and send a failure to the listener.
 */
package com.sybetra.mtp;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import javax.crypto.Cipher;

@TargetApi(23)
public class FingerprintAuthenticationDialogFragment extends DialogFragment
    implements FingerprintAuthHandler.FingerprintCallback {

    private static final String TAG = FingerprintAuthenticationDialogFragment.class.getSimpleName();

    private FingerprintAuthHandler fingerprintHandler;
    private CdCvmAuthenticator cryptoHandler;

    private MeaListener listener;
    /**
     * True only after initCryptoObject succeeded in onCreate; onResume and onPause use it to
     * decide whether to touch the handler.
     */
    private boolean fingerprintAvailable = false;
    /**
     * Set by notifyError so that a later onCancel reports nothing more; cleared each time the view
     * is created.
     */
    private boolean errorShown = false;

    private ImageView icon;
    private TextView statusText;
    private PaymentSession card;

    public static CdCvmAuthenticator getCryptoHandler(FingerprintAuthenticationDialogFragment fingerprintAuthenticationDialogFragment) {
        return fingerprintAuthenticationDialogFragment.cryptoHandler;
    }

    @Override
    public void onAuthenticated(Cipher cipher) {
        // Records a fresh authentication in the shared AuthSessionState before the crypto handler
        // and the listener hear of it.
        AuthSessionState.setLastAuthTime(System.currentTimeMillis());
        AuthSessionState.resetTransactionCount();

        // cryptoHandler must already be set through setCryptoHandler, since it is used here and in
        // the unlock button without a null check.
        cryptoHandler.clearStore();
        cryptoHandler.setCipher(cipher);

        if (listener != null) {
            listener.onSuccess();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onCancel() {
        if (errorShown) {
            // an error has been shown - nothing to do
            return;
        }
        stopCardTransaction();
        AuthSessionState.resetAuthState();

        ListenerNotifier.notifyFailure(
            (MeaCoreListener) listener,
            (MeaError) new ErrorInfo(MeaErrorCode.CARDHOLDER_AUTHENTICATION_CANCELLED, "Cardholder authentication with fingerprint canceled.")
                .withCardId(card != null ? card.getCardId() : null)
        );

        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so the handler, listener and
        // card fields survive activity recreation.
        setRetainInstance(true);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);

        // When fingerprint authentication is unavailable, code 903 is reported and the dialog
        // dismisses itself. fingerprintHandler stays null and fingerprintAvailable stays false, so
        // onResume and onPause skip it. The listener must already be set for this report to reach
        // it.
        if (!DeviceCapabilities.isFingerprintAuthAvailable(getActivity().getApplicationContext())) {
            notifyError(903, null, listener);
            return;
        }

        fingerprintHandler = new FingerprintAuthHandler(this);
        fingerprintAvailable = fingerprintHandler.initCryptoObject();
        if (!fingerprintAvailable) {
            // If the crypto object cannot be prepared, code 909 is reported the same way.
            notifyError(909, null, listener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        errorShown = false;
        View dialogView = inflater.inflate(R.layout.fingerprint_dialog_container, container, false);
        getDialog().setTitle(getString(R.string.auth_title));

        icon = dialogView.findViewById(R.id.fingerprint_icon);
        statusText = dialogView.findViewById(R.id.fingerprint_status);
        Button secondDialogButton = dialogView.findViewById(R.id.second_dialog_button);

        secondDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switches to device unlock through the crypto handler and closes the dialog
                // without notifying the listener.
                getCryptoHandler(FingerprintAuthenticationDialogFragment.this)
                    .startDeviceUnlock();
                dismissAllowingStateLoss();
            }
        });

        Button cancelButton = dialogView.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog; this handler reports nothing to the listener.
                dismissAllowingStateLoss();
            }
        });

        return dialogView;
    }

    @Override
    public void onError(String description) {
        // Auth state is reset before the listener hears of the error, which goes out as code 906
        // with the description appended to a fixed message.
        AuthSessionState.resetAuthState();
        notifyError(906, String.format("Failed to authenticated cardholder with fingerprint. %s", description),
            listener);
    }

    @Override
    public void onHelp(int helpCode, CharSequence helpString) {
        // Help text is shown in the warning colour while authentication continues; this needs
        // onCreateView to have run so the icon and text views exist.
        showErrorStatus(helpString);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Authentication is active only while the dialog is in the foreground, and each resume
        // starts a new attempt.
        if (fingerprintAvailable) {
            fingerprintHandler.cancelAuthentication();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fingerprintAvailable) {
            fingerprintHandler.startAuthentication(getActivity().getApplicationContext());
        }
    }

    public void setCryptoHandler(CdCvmAuthenticator cryptoHandler) {
        this.cryptoHandler = cryptoHandler;
    }

    public void setListener(MeaListener listener) {
        this.listener = listener;
    }

    public void setCard(PaymentSession card) {
        this.card = card;
    }

    private void stopCardTransaction() {
        // A missing card is only logged, with code 501, so the error and cancel paths still
        // finish.
        if (card == null) {
            MtpLogger.logWithCode(TAG, 501, "Failed to stop contactless transaction for card, Card object is null.");
            return;
        }

        card.stopContactlessTransaction();
        card.getCardId();
    }

    private void showErrorStatus(CharSequence helpString) {
        icon.setImageResource(R.drawable.ic_fingerprint_error);
        statusText.setText(helpString);
        statusText.setTextColor(statusText.getResources().getColor(R.color.warning_color, null));
    }

    private void notifyError(int code, String message, MeaListener listener) {
        // The order is: tell the listener (card id or null), stop the transaction, mark
        // errorShown, then dismiss.
        ListenerNotifier.notifyFailure(
            (MeaCoreListener) listener,
            (MeaError) new ErrorInfo(code, message)
                .withCardId(card != null ? card.getCardId() : null)
        );
        stopCardTransaction();
        errorShown = true;
        dismissAllowingStateLoss();
    }
}
