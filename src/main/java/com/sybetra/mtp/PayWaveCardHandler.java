/*
 * Payment card that answers contactless APDU commands through a PayWaveEngine. validateCard builds
 * the engine once from the card details, transaction crypto, and the credential, CDCVM, advice and
 * consent providers. Until then, processCommand refuses commands, and isWalletPinMode,
 * createCvmModel and stopTransaction behave as if no engine existed. processCommand also requires
 * the card to be ACTIVE and reports any refusal to the NFC session before throwing. Wallet advice
 * requests from the engine are converted to internal types, answered by the advice provider and
 * converted back.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import com.sybetra.paywave.PayWaveEngine;
import com.sybetra.paywave.api.dto.PayWaveAdvice;
import com.sybetra.paywave.api.dto.PayWaveAdviceAndReasons;
import com.sybetra.paywave.api.dto.PayWaveTerminalInformation;
import com.sybetra.paywave.api.dto.PayWaveTransactionInformation;
import com.sybetra.paywave.api.providers.PayWaveConsentProvider;
import com.sybetra.paywave.api.providers.PayWaveWalletAdviceProvider;
import com.sybetra.paywave.exceptions.PayWaveException;

import lombok.SneakyThrows;

class PayWaveCardHandler extends AbstractPaymentCard {
    private static final String TAG2 = "fa";
    private PayWaveEngine payWaveEngine;

    public PayWaveCardHandler(String cardId, WalletStorage walletStorage, PaymentDataFormatter dataFormatter, AdviceProvider adviceProvider, CardDataAccess cardDataAccess, PaymentEventListener eventListener, boolean enabled, CommandFilter commandFilter, TransactionCrypto transactionCrypto, AbstractTransactionHandler transactionHandler, PaymentProfiles paymentProfiles) {
        // The superclass takes transactionCrypto and adviceProvider in different positions than
        // this constructor, so that mapping must be kept when parameters change.
        super(cardId, walletStorage, dataFormatter, cardDataAccess, transactionCrypto, adviceProvider, eventListener, enabled, commandFilter, transactionHandler, paymentProfiles);
    }

    private PayWaveWalletAdviceProvider createWalletAdviceProvider(final AdviceProvider adviceProvider) {
        // Adapts the engine's advice callback: the reasons, transaction and terminal data are
        // converted, passed to createAdvice, and the answer is converted back to PayWaveAdvice.
        return new PayWaveWalletAdviceProvider() {
            @Override
            public PayWaveAdvice getWalletAssessment(PayWaveAdviceAndReasons adviceAndReasons, PayWaveTransactionInformation transactionInformation, PayWaveTerminalInformation terminalInformation) {
                PayWaveCardHandler.buildPaymentData();
                AdviceWithReasons reasons = PayWaveConverter.toAdviceAndReasons(adviceAndReasons);

                TransactionParameters parameters = PayWaveConverter.toTransactionInformation(transactionInformation);
                return PayWaveConverter.toPayWaveAdvice(adviceProvider.createAdvice(reasons, parameters, PayWaveConverter.toTerminalInformation(terminalInformation)));
            }
        };
    }

    public static String buildPaymentData() {
        return TAG2;
    }

    @Override
    public CardCvmModel createCvmModel(PaymentContext context) {
        // Without an engine, or when the card defines no CVM model, CDCVM_ALWAYS is used;
        // otherwise the card's own model is returned.
        return !this.isWalletPinMode() || cardDetails.getCvmModel() == null ? CardCvmModel.CDCVM_ALWAYS : cardDetails.getCvmModel();
    }

    @Override
    public CardholderValidator createCardholderValidator() {
        // Uses the first cardholder validator in the transaction log.
        return cardDetails.getTransactionLog().getCardholderValidators()[0];
    }

    @Override
    public PaymentKeysData createSingleUseKey() {
        return this.cardRepository.createSingleUseKey(this.getCardId(), SingleUseKeyStatus.UNUSED_ACTIVE, false);
    }

    @Override
    public boolean hasKeysAvailable() {
        // Keys count as available whenever the card has counters, regardless of their contents.
        return cardDetails.getCounters() != null;
    }

    @Override
    public boolean isWalletPinMode() {
        return this.payWaveEngine != null;
    }

    @Override
    public void stopTransaction() {
        if (this.payWaveEngine != null) {
            this.payWaveEngine.stopContactlessTransaction();
        }

    }

    @Override
    public String getCardIdentifier(boolean includeDetails) throws ProcessingException, MeaCryptoException {
        // The state check runs first, so a failing check throws before the superclass builds the
        // identifier.
        this.checkCardState();
        return super.getCardIdentifier(includeDetails);
    }

    @Override
    @SneakyThrows
    public byte[] processCommand(byte[] command) {
        String error = null;
        if (!MeaCardState.ACTIVE.equals(this.getCardState())) {
            error = "Card state is not ACTIVE processing APDU command";
        }

        // When both checks fail, the engine message replaces the state message.
        if (this.payWaveEngine == null) {
            error = "PayWave engine is not initialized processing APDU command.";
        }

        if (!TextUtils.isEmpty(error)) {
            MtpException exception = new MtpException(error);
            // The failure is reported to the NFC session with code 1103 and the hex of the last
            // command before the exception is thrown.
            this.nfcSession.onFailure(this, 1103, exception, WalletPlatform.getLastCommand().toHexString());
            MtpLogger.logWithThrowable(TAG2, exception, error, new Object[0]);
            throw exception;
        } else {
            // Both the incoming command and the engine's response are logged around processing.
            WalletPlatform.logApdu(command);
            byte[] response = this.payWaveEngine.processApdu(command);
            WalletPlatform.logApdu(response);
            return response;
        }
    }

    @Override
    public void validateCard() throws MeaCardException {
        this.getCardId();
        // Runs only while no engine exists, so repeated calls keep the first engine.
        if (!this.isWalletPinMode()) {
            PayWaveCardProfileImpl profile = new PayWaveCardProfileImpl(cardDetails);
            // Key data comes from the counters when present; otherwise null is passed to the
            // crypto provider.
            BinaryResponse keyData = cardDetails.getCounters() != null ? cardDetails.getCounters().getKey() : null;
            TransactionCryptoProvider cryptoProvider = new TransactionCryptoProvider(this.transactionCrypto, keyData);
            PayWaveCredentialsProviderImpl credentialsProvider = new PayWaveCredentialsProviderImpl(this, this.cardRepository, this.transactionCrypto, this.profiles);
            PayWaveCdCvmAdapter cdCvmAdapter = new PayWaveCdCvmAdapter(this.lifecycle, this);
            PayWaveWalletAdviceProvider adviceProvider = this.createWalletAdviceProvider(this.engineFactory);
            PayWaveConsentProvider consentProvider = new PayWaveConsentProvider() {
                @Override
                public boolean isConsentGiven() {
                    // Consent is always reported as given.
                    return true;
                }
            };
            PayWaveTransactionListener transactionListener = new PayWaveTransactionListener(this, this.nfcSession, credentialsProvider);

            try {
                this.payWaveEngine = (new PayWaveEngine(profile, cryptoProvider, credentialsProvider, cdCvmAdapter, adviceProvider)).setConsentProvider(consentProvider).setContactlessTransactionListener(transactionListener);
            } catch (PayWaveException e) {
                // A build failure surfaces as MeaCardException, and payWaveEngine stays null.
                throw new MeaCardException("Failed to build Paywave engine.");
            }
        }
    }
}
