/*
 * Makes a Mastercard payment card answer a terminal's command APDUs through the MChip engine. The
 * static block forces the engine's command handler classes to initialise so that they register
 * with CommandRegistry. validateCard turns the card's stored contactless profile into an engine
 * profile and builds the processing context. processCommand then hands each APDU to the handler
 * chosen for it. Until validateCard has built that context, processCommand refuses every command
 * and stopTransaction does nothing.
 */
package com.sybetra.mtp;

import com.sylatix.mchipengine.apduprocessing.commands.GenerateAcCommandProcessor;
import com.sylatix.mchipengine.apduprocessing.commands.GetProcessingOptionsCommandProcessor;
import com.sylatix.mchipengine.apduprocessing.commands.ReadRecordCommandProcessor;
import com.sylatix.mchipengine.apduprocessing.commands.SelectCommandProcessor;
import com.sylatix.mchipengine.exceptions.MChipEngineException;
import com.sylatix.mchipengine.utils.MChipByteArray;
import com.sylatix.mchipengine.walletinterface.walletcallbacks.WalletAdviceManager;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.Advice;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.AdviceAndReasons;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.TerminalInformation;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.TransactionInformation;
import com.sylatix.mchipengine.walletinterface.walletprofile.Record;

import java.util.ArrayList;
import java.util.List;

import apdu.CommandRegistry;
import apdu.ProcessingContext;
import apdu.StatusWordMapper;
import context.ConsentState;
import context.EngineContext;
import context.TapContext;
import profile.AidData;
import profile.PaymentFci;
import profile.ProfileCapabilities;
import profile.ProfileData;
import transaction.TransactionState;

/**
 * A Mastercard (MChip) payment card: runs a terminal's command APDUs through the MChip engine's
 * command handlers (apdu.CommandRegistry, by instruction byte) over the card's profile. The engine
 * is built by validateCard, and whether it exists decides isWalletPinMode, as for payWave cards.
 */
class PaymentSessionImpl extends AbstractPaymentCard {

    private static final String TAG = "PaymentSessionImpl";

    static {
        // The handlers register themselves when their classes are initialised.
        SelectCommandProcessor.ppseAid.getLength();
        // Referring to a class literal does not initialise the class, but Class.forName with true
        // does, so each handler's static registration runs.
        for (Class<?> handler : new Class<?>[]{GetProcessingOptionsCommandProcessor.class, ReadRecordCommandProcessor.class,
            GenerateAcCommandProcessor.class}) {
            try {
                Class.forName(handler.getName(), true, handler.getClassLoader());
            } catch (ClassNotFoundException e) {
                // A missing handler class fails this class's static initialisation, which surfaces
                // as ExceptionInInitializerError on first use.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Null until validateCard succeeds; processCommand, isWalletPinMode and stopTransaction all
     * test it.
     */
    private ProcessingContext processingContext;
    /**
     * Asked again on every engine consent check, not read once when the engine is built.
     */
    private final ConsentProvider consentProvider;
    private final CredentialsScopeFilter credentialsScopeFilter;

    public PaymentSessionImpl(String cardId, CommandFilter commandFilter, WalletStorage walletStorage, CardDataAccess cardDataAccess,
                              TransactionCrypto transactionCrypto, PaymentDataFormatter dataFormatter, AdviceProvider adviceProvider,
                              PaymentEventListener eventListener, ConsentProvider consentProvider, boolean enabled,
                              AbstractTransactionHandler transactionHandler, PaymentProfiles paymentProfiles,
                              CredentialsScopeFilter credentialsScopeFilter, boolean softResetEnabled) {
        super(cardId, walletStorage, dataFormatter, cardDataAccess, transactionCrypto, adviceProvider, eventListener, enabled, commandFilter,
            transactionHandler, paymentProfiles);
        this.consentProvider = consentProvider;
        this.credentialsScopeFilter = credentialsScopeFilter;
    }

    /**
     * True exactly when validateCard has built the engine; validateCard and createCvmModel branch
     * on it.
     */
    @Override
    public boolean isWalletPinMode() {
        return processingContext != null;
    }

    @Override
    public byte[] processCommand(byte[] command) {
        // Both checks must pass. If the engine is missing, that message wins even when the state
        // is wrong too.
        if (!MeaCardState.ACTIVE.equals(getCardState()) || processingContext == null) {
            MtpException exception = new MtpException(processingContext == null
                ? "MChip engine is not initialized processing APDU command." : "Card state is not ACTIVE processing APDU command");
            // The failure is reported with code 1103 and the last command as hex. Returning a
            // status word rather than throwing still gives the terminal a response.
            nfcSession.onFailure(this, 1103, exception, WalletPlatform.getLastCommand().toHexString());
            MtpLogger.logWithThrowable(TAG, exception, exception.getMessage());
            return StatusWordMapper.toResponse(com.sylatix.mchipengine.exceptions.ErrorCode.CONDITIONS_OF_USE_NOT_SATISFIED).getBytes();
        }
        WalletPlatform.logApdu(command);
        byte[] response;
        try {
            // The registry picks the handler from the command, and it works on the one shared
            // processing context, so state carries from command to command within a tap.
            response = CommandRegistry.createHandler(command, processingContext).getResponse().getBytes();
        } catch (MChipEngineException e) {
            // Engine errors become the matching status word response instead of escaping to the
            // caller.
            response = StatusWordMapper.toResponse(e.getErrorCode()).getBytes();
        }
        WalletPlatform.logApdu(response);
        return response;
    }

    /** Whether the card pays contactless: it has contactless payment data (its profile). */
    @Override
    public boolean hasKeysAvailable() {
        return cardDetails.getCardConfig() != null;
    }

    @Override
    public void stopTransaction() {
        // Before validateCard has run there is no engine state to reset.
        if (processingContext != null) {
            processingContext.getTransactionManager().setSelectionState(TransactionState.SelectionState.NOT_SELECTED);
        }
    }

    @Override
    public PaymentKeysData createSingleUseKey() {
        return cardRepository.createSingleUseKey(getCardId(), SingleUseKeyStatus.UNUSED_ACTIVE, false);
    }

    @Override
    public CardCvmModel createCvmModel(PaymentContext context) {
        // Example: the engine is built but the card stores no model, so CDCVM_ALWAYS is used. The
        // stored model is used only when both conditions hold.
        return !isWalletPinMode() || cardDetails.getCvmModel() == null ? CardCvmModel.CDCVM_ALWAYS : cardDetails.getCvmModel();
    }

    @Override
    public CardholderValidator createCardholderValidator() {
        // Assumes the transaction log holds at least one validator; an empty array throws
        // ArrayIndexOutOfBoundsException.
        return cardDetails.getTransactionLog().getCardholderValidators()[0];
    }

    @Override
    public String getCardIdentifier(boolean includeDetails) throws ProcessingException, MeaCryptoException {
        checkCardState();
        return super.getCardIdentifier(includeDetails);
    }

    /**
     * Builds the engine's card profile from the card's contactless data: the primary application,
     * the alternate one where the card has it, and the PPSE's FCI.
     */
    @Override
    public void validateCard() throws MeaCardException {
        // A second call keeps the existing context and its transaction state instead of rebuilding
        // them.
        if (isWalletPinMode()) {
            return;
        }
        CardProfile config = cardDetails.getCardConfig();
        // Without an AID there is no application to select, so the card cannot take part in
        // contactless payment.
        if (config == null || config.getAid() == null) {
            throw new MeaCardException("The card has no contactless profile.");
        }
        AidData primary = new AidData(MChipByteArray.of(config.getAid()), fci(config.getAid(), config.getPaymentFci()),
            MChipByteArray.of(config.getGpoResponse()));
        AlternateCardData alternateData = config.getAlternateContactlessPaymentData();
        // The alternate application is used only when its data and its AID both exist. Null here
        // also sets the third capability flag at the profile to false.
        AidData alternate = alternateData == null || alternateData.getAid() == null ? null
            : new AidData(MChipByteArray.of(alternateData.getAid()), fci(alternateData.getAid(), alternateData.getPaymentFci()),
                MChipByteArray.of(alternateData.getGpoResponse()));
        // A missing PPSE FCI becomes an empty array, so MChipByteArray.of never gets null.
        byte[] ppseFci = config.getPpseFci() == null ? new byte[0] : config.getPpseFci();
        // The card's records as the engine reads them (ContactlessDataConverter's: the SFI from the stored value's upper five bits).
        List<Record> records = config.getRecords() == null ? new ArrayList<Record>()
            : ContactlessDataConverter.createContactlessPaymentData(config, null, null, false, false).getRecords();
        profile.CardProfile cardProfile = new profile.CardProfile(new ProfileData(primary, alternate, MChipByteArray.of(ppseFci), records),
            new ProfileCapabilities(true, false, alternate != null), new MChipProfileAdapter(cardDetails, null, false));
        // The one credentials manager serves both the engine context and the crypto provider.
        TransactionCredentialsManagerImpl credentials = new TransactionCredentialsManagerImpl(this, transactionCrypto, profiles, credentialsScopeFilter);
        // The wallet's callbacks: its consent, the card's credentials, the verification on the phone,
        // the cryptograms, the wallet's final advice and the transaction's outcome.
        EngineContext engineContext = new EngineContext(cardProfile, new ConsentState() {
            @Override
            public boolean isConsentGiven() {
                // Consent is read live at each call, so a change after validateCard still takes
                // effect.
                return consentProvider.isConsentGiven();
            }
        }, credentials, new CdCvmManagerImpl(lifecycle, this),
            new CryptoProvider(transactionCrypto, credentials, cardDetails.getCounters() != null ? cardDetails.getCounters().getKey() : null),
            new WalletAdviceManager() {
                @Override
                public Advice getFinalAssessment(AdviceAndReasons adviceAndReasons, TransactionInformation transactionInformation,
                                                 TerminalInformation terminalInformation) {
                    // Maps the engine's advice, transaction and terminal data into wallet types
                    // for engineFactory, then maps its answer back into engine advice.
                    return WalletDataMapper.toAdvice(engineFactory.createAdvice(WalletDataMapper.mapAdviceAndReasons(adviceAndReasons),
                        WalletDataMapper.mapTransactionInformation(transactionInformation),
                        WalletDataMapper.mapTerminalInformation(terminalInformation)));
                }
            }, new ContactlessListenerAdapter(this, nfcSession));
        TransactionState transactionState = new TransactionState();
        // The same TransactionState instance goes into both the tap context and the processing
        // context, so they share one view of the transaction.
        processingContext = new ProcessingContext(new TapContext(engineContext, transactionState), transactionState);
    }

    /**
     * The DF name (84) and proprietary template (A5) of a stored FCI (6F); a template alone is
     * taken as the proprietary template under the AID.
     */
    private static PaymentFci fci(byte[] aid, byte[] storedFci) {
        // A null FCI is treated as empty.
        byte[] fci = storedFci == null ? new byte[0] : storedFci;
        // Only an FCI starting with tag 6F and holding at least two bytes is opened. Example: 6F
        // 05 84 03 A0 00 01 gives the five-byte body.
        byte[] body = fci.length > 1 && fci[0] == 0x6F ? value(fci, 0) : null;
        if (body == null) {
            // Without 6F the DF name is the AID. Stored bytes starting with A5 give their value as
            // the template; anything else is used whole as the template.
            return new PaymentFci(MChipByteArray.of(aid), MChipByteArray.of(fci.length > 1 && fci[0] == (byte) 0xA5 ? value(fci, 0) : fci));
        }
        // These defaults stand when the body lacks tag 84 or A5.
        byte[] dfName = aid;
        byte[] template = new byte[0];
        // Walks the body's top-level TLVs with one-byte tags. If a tag repeats, the later
        // occurrence wins.
        for (int i = 0; i + 1 < body.length; i = next(body, i)) {
            if (body[i] == (byte) 0x84) {
                dfName = value(body, i);
            } else if (body[i] == (byte) 0xA5) {
                template = value(body, i);
            }
        }
        return new PaymentFci(MChipByteArray.of(dfName), MChipByteArray.of(template));
    }

    private static int lengthOffset(byte[] tlv, int at) {
        // A length byte of 0x81 means the real length is in the following byte. Example: 6F 81 90
        // puts the length at index 2, giving 144.
        return (tlv[at + 1] & 0xff) == 0x81 ? at + 2 : at + 1;
    }

    private static byte[] value(byte[] tlv, int at) {
        int lengthAt = lengthOffset(tlv, at);
        // A TLV cut off before its length byte yields an empty value.
        if (lengthAt >= tlv.length) {
            return new byte[0];
        }
        // The declared length is clipped to the bytes actually present. Example: 84 05 A0 00 gives
        // lengthAt 1, declared 5, available 4-1-1=2, so two bytes.
        int length = Math.min(tlv[lengthAt] & 0xff, tlv.length - lengthAt - 1);
        byte[] out = new byte[Math.max(length, 0)];
        System.arraycopy(tlv, lengthAt + 1, out, 0, out.length);
        return out;
    }

    private static int next(byte[] tlv, int at) {
        int lengthAt = lengthOffset(tlv, at);
        if (lengthAt >= tlv.length) {
            return tlv.length;
        }
        // The offset after the value is not clipped, so it can pass the end; the loop's bound
        // stops the walk there.
        return lengthAt + 1 + (tlv[lengthAt] & 0xff);
    }
}
