/*
 * Turns a GENERATE AC command into either an ARQC response or a refusal. buildResponse checks the
 * selection state and the 43-byte minimum, then decodes terminal data from fixed CDOL1 offsets. It
 * stores that data and fresh card verification results on the transaction context before
 * BasicCheckSet runs, and adviceFor condenses the reasons for the engine's advice manager. Only
 * PROCEED with a non-AAC P1 builds a cryptogram, while TRY_AGAIN parks amount and currency in
 * TapContext's static previous-tap slot. Paths that reach the end deselect the application and log
 * the outcome before returning or throwing, but a failure while building the cryptogram aborts
 * instead.
 */
package com.sylatix.mchipengine.apduprocessing.commands;

import com.sylatix.mchipengine.assessment.MchipAdviceAndReasons;
import com.sylatix.mchipengine.emvtags.a.u2cf;
import com.sylatix.mchipengine.emvtags.exceptions.EmvTagException;
import com.sylatix.mchipengine.exceptions.EngineErrorException;
import com.sylatix.mchipengine.exceptions.ErrorCode;
import com.sylatix.mchipengine.exceptions.GenericEngineException;
import com.sylatix.mchipengine.utils.MChipByteArray;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.Advice;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.ConditionsOfUse;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CredentialsScope;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.ExpectedUserActionOnPoi;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.KeyType;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.KeysContext;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.Reason;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.RichTransactionType;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.TransactionRange;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.ContactlessLog;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.CryptoContext;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.TerminalInformation;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.TransactionInformation;
import com.sylatix.mchipengine.walletinterface.walletprofile.ContactlessPaymentData;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import amount.AmountInfo;
import apdu.CommandApdu;
import apdu.CommandRegistry;
import apdu.Response;
import app.emv.tags.CurrencyCodeTag;
import app.emv.tags.MChipCvmData;
import app.emv.tags.NumericTag;
import app.emv.tags.TransactionTypeTag;
import app.transaction.TransactionTypeResolver;
import checks.BasicCheckSet;
import context.CryptogramData;
import context.EngineContext;
import context.TapContext;
import lorvevik.CardIdentifier;
import lorvevik.CardVerificationResults;
import processing.BaseCommand;
import state.TransactionState;
import tap.PreviousTapInfo;
import transactioninfo.CardTransactionInfo;
import transactioninfo.RichTransactionTypeTag;

/**
 * GENERATE AC (INS 0xAE): the terminal's first cryptogram command of an MChip transaction, with the
 * data that the card's CDOL1 asks for (amount, amount other, terminal country, TVR, currency, date,
 * type, unpredictable number, terminal type, data authentication code, ICC dynamic number, CVM
 * results: 43 bytes). The card assesses the transaction by its rules (BasicCheckSet over the tap's
 * context), asks the wallet for its final advice, and on PROCEED answers an ARQC (response template
 * 77: CID, ATC, application cryptogram, issuer application data with the card verification
 * results); otherwise it answers that the conditions of use are not satisfied. The wallet hears of
 * the outcome either way.
 */
public class GenerateAcCommandProcessor extends BaseCommand {

    static {
        // Runs once when the class is initialised, mapping INS 0xAE to this processor in
        // CommandRegistry.
        CommandRegistry.register((byte) 0xAE, GenerateAcCommandProcessor.class);
    }

    /** The CDOL1 related data: the offsets of the data objects that the card reads. */
    private static final int CDOL1_LENGTH = 43;
    /**
     * The CDOL1 layout is amount 6 bytes (0-5), amount other 6, terminal country 2 (12-13), TVR 5,
     * currency 2 (19-20), date 3, type 1 (24), unpredictable number 4 (25-28), terminal type 1,
     * data authentication code 2, ICC dynamic number 8 and CVM results 3 (40-42), which sums to
     * 43.
     */
    private static final int AMOUNT = 0;
    private static final int TERMINAL_COUNTRY = 12;
    private static final int CURRENCY = 19;
    private static final int TRANSACTION_TYPE = 24;
    private static final int UNPREDICTABLE_NUMBER = 25;
    private static final int CVM_RESULTS = 40;

    /**
     * The header rules allow an Lc as low as 1, so a short CDOL1 is caught only by the length
     * check in buildResponse.
     */
    public GenerateAcCommandProcessor() {
        setExpectedCla((byte) 0x80);
        setExpectedP2((byte) 0x00);
        setLcRange((byte) 0x01, (byte) 0xFF);
        setLeRequired();
        setExpectedData(null);
    }

    @Override
    public final CommandApdu createCommandApdu(byte[] pApdu) throws EngineErrorException, GenericEngineException {
        // The anonymous subclass leaves parse empty and buildResponse reads the data by offset.
        // The expected P1 is copied from the incoming command rather than fixed like CLA and P2.
        CommandApdu apdu = new CommandApdu(pApdu) {
            @Override
            public void parse() {
            }
        };
        // P1: the cryptogram asked for (00 AAC, 40 TC, 80 ARQC), bit 0x10 a combined DDA.
        setExpectedP1(apdu.getP1());
        return apdu;
    }

    @Override
    public final Response buildResponse() throws EngineErrorException {
        TransactionState state = transactionContext.getTransactionState();
        // Every outcome below resets the state to NOT_SELECTED, so a second GENERATE AC in the
        // same selection is refused here.
        if (state.getSelectionState() != TransactionState.SelectionState.SELECTED) {
            throw new EngineErrorException(ErrorCode.CONDITIONS_OF_USE_NOT_SATISFIED);
        }
        final byte[] data = commandApdu.getDataC();
        if (data.length < CDOL1_LENGTH) {
            throw new EngineErrorException(ErrorCode.ERROR_MISSING_CDOL1_DATA);
        }
        EngineContext engine = transactionContext.getEngineContext();
        ContactlessPaymentData profile = engine.getCardProfile().getEngineProfile().getContactlessProfileData();
        CardTransactionInfo info = transactionContext.getTransactionInfo();

        NumericTag amount = new NumericTag();
        CurrencyCodeTag currency = new CurrencyCodeTag();
        TransactionTypeTag type = new TransactionTypeTag();
        try {
            // Decoding takes the 6-byte amount, currency bytes 19-20 and type byte 24; if a tag
            // refuses its bytes, the error is reported as a missing terminal data element.
            amount.setBytes(MChipByteArray.of(Arrays.copyOfRange(data, AMOUNT, AMOUNT + 6)));
            currency.setBytes(MChipByteArray.of(Arrays.copyOfRange(data, CURRENCY, CURRENCY + 2)));
            type.setBytes(MChipByteArray.of(data[TRANSACTION_TYPE]));
        } catch (EmvTagException e) {
            throw new EngineErrorException(ErrorCode.MISSING_TERMINAL_DATA_ELEMENT);
        }
        byte[] cardCountry = engine.getCardProfile().getEngineProfile().getCommonData().getCardCountryCode();
        // The transaction is domestic only when the profile has a card country code equal to
        // terminal country bytes 12-13; a null code makes every transaction international.
        boolean domestic = cardCountry != null
            && Arrays.equals(cardCountry, Arrays.copyOfRange(data, TERMINAL_COUNTRY, TERMINAL_COUNTRY + 2));
        // CVM results: the method the terminal chose (1F: no CVM required, below its CVM limit) and its result.
        int cvmCode = data[CVM_RESULTS] & 0x3F;
        // The low six bits choose the method, so CVM results 42 03 00 give 0x02, ONLINE_PIN, and a
        // HIGH_VALUE range, while 1F 00 02 give NO_CVM and LOW_VALUE. Codes other than 02, 1E, 01
        // and 1F also map to NO_CVM but count as HIGH_VALUE, and the range never looks at the
        // amount.
        MChipCvmData cvm = new MChipCvmData(cvmCode == 0x02 ? MChipCvmData.CvmMethod.ONLINE_PIN
            : cvmCode == 0x1E ? MChipCvmData.CvmMethod.SIGNATURE : cvmCode == 0x01 ? MChipCvmData.CvmMethod.CDCVM
            : MChipCvmData.CvmMethod.NO_CVM, data[CVM_RESULTS + 2] != 0x01);
        final TransactionRange range = cvmCode == 0x1F ? TransactionRange.LOW_VALUE : TransactionRange.HIGH_VALUE;
        final RichTransactionTypeTag richType = new RichTransactionTypeTag(new TransactionTypeResolver(transactionContext));
        // Each getter call returns a fresh copy of the command bytes, so callers that change a
        // copy leave data untouched.
        TransactionInformation transactionInformation = new TransactionInformation() {
            @Override
            public byte[] getAuthorizedAmount() {
                return Arrays.copyOfRange(data, AMOUNT, AMOUNT + 6);
            }

            @Override
            public byte[] getCurrencyCode() {
                return Arrays.copyOfRange(data, CURRENCY, CURRENCY + 2);
            }

            @Override
            public RichTransactionType getRichTransactionType() {
                try {
                    return richType.toRichTransactionType();
                } catch (u2cf e) {
                    return RichTransactionType.UNKNOWN;
                }
            }

            @Override
            public TransactionRange getTransactionRange() {
                return range;
            }
        };
        // Terminal data, the CVR and the transaction start are all stored before
        // BasicCheckSet.evaluate, which reads the same transactionContext.
        info.setTerminalData(amount, currency, type, domestic ? ConditionsOfUse.DOMESTIC : ConditionsOfUse.INTERNATIONAL,
            ExpectedUserActionOnPoi.forMChip(cvm), richType, transactionInformation);

        byte[] issuerApplicationData = profile.getIssuerApplicationData();
        // The CVR starts from the issuer application data only when it has at least 8 bytes; in
        // the ARQC branch it is written back into bytes 2-7 of a copy.
        CardVerificationResults cvr = new CardVerificationResults(issuerApplicationData != null && issuerApplicationData.length >= 8
            ? MChipByteArray.of(issuerApplicationData) : MChipByteArray.get(6));
        cvr.indicateDomestic(domestic);
        boolean verified = engine.getCdCvmManager().isAuthenticated();
        // 3: verified on the phone; 1: not performed.
        cvr.applyCvmIndicator(verified ? 3 : 1);
        transactionContext.startTransaction(range, new CryptogramData(cvr), false);
        if (transactionContext instanceof TapContext) {
            ((TapContext) transactionContext).setAmountInfo(new AmountInfo(amount, currency));
        }

        // adviceFor turns the reasons into the card's advice, which goes to the advice manager
        // with the transaction information and TERMINAL; only the manager's answer decides the
        // branch below.
        List<Reason> reasons = new BasicCheckSet().evaluate(transactionContext);
        MchipAdviceAndReasons assessment = new MchipAdviceAndReasons(adviceFor(reasons), reasons);
        logger.d("Card's assessment: %s", assessment);
        Advice advice = engine.getAdviceManager().getFinalAssessment(assessment, transactionInformation, TERMINAL);

        byte[] cryptogram = null;
        Response response = null;
        String outcome;
        // An AAC asked for (P1 bits 8-7 00) is the terminal's own decline.
        boolean terminalDeclined = (commandApdu.getP1() & 0xC0) == 0x00;
        // P1 80, 90 (masked to 80) and 40 all pass, while 00 asks for an AAC and blocks the
        // cryptogram even when the advice is PROCEED.
        if (advice == Advice.PROCEED && !terminalDeclined) {
            try {
                CryptoContext keys = engine.getCrypto().setContext(KeysContext.VALID_CONTEXT, CredentialsScope.CONTACTLESS);
                byte[] atc = keys.getAtc();
                CardIdentifier cid = new CardIdentifier();
                cid.indicateOnlineDecision();
                cvr.indicateArqcReturned();
                if (profile.getCvrMaskAnd() != null && profile.getCvrMaskAnd().length >= 6) {
                    cvr.applyMaskAnd(MChipByteArray.of(profile.getCvrMaskAnd()));
                }
                // Amount ... unpredictable number, the AIP, the ATC and the card verification results.
                ByteArrayOutputStream input = new ByteArrayOutputStream();
                // UNPREDICTABLE_NUMBER + 4 is 29, so the input opens with command bytes 0-28,
                // amount through unpredictable number.
                input.write(data, 0, UNPREDICTABLE_NUMBER + 4);
                write(input, aip(engine));
                write(input, atc);
                write(input, cvr.getValue().getBytes());
                cryptogram = engine.getCrypto().computeApplicationCryptogram(input.toByteArray(), KeyType.MD);
                // A null cryptogram becomes an IllegalStateException, which the RuntimeException
                // handler below turns into an abort.
                if (cryptogram == null) {
                    throw new IllegalStateException("No application cryptogram");
                }
                // With no issuer application data, 9F10 carries the CVR bytes alone; data of at
                // least 8 bytes is cloned with the CVR over bytes 2-7, and shorter data goes out
                // unchanged.
                byte[] iad = issuerApplicationData == null ? cvr.getValue().getBytes() : issuerApplicationData.clone();
                if (issuerApplicationData != null && iad.length >= 8) {
                    // The card verification results stand at bytes 2 to 7 of the issuer application data.
                    System.arraycopy(cvr.getValue().getBytes(), 0, iad, 2, 6);
                }
                ByteArrayOutputStream template = new ByteArrayOutputStream();
                // The tags are added in the order 9F27 CID, 9F36 ATC, 9F26 cryptogram and 9F10
                // IAD, and the whole template is wrapped in 77 with status word 9000 appended.
                write(template, tlv(new byte[]{(byte) 0x9F, 0x27}, cid.getBytes().getBytes()));
                write(template, tlv(new byte[]{(byte) 0x9F, 0x36}, atc));
                write(template, tlv(new byte[]{(byte) 0x9F, 0x26}, cryptogram));
                write(template, tlv(new byte[]{(byte) 0x9F, 0x10}, iad));
                response = new Response();
                response.data = MChipByteArray.of(tlv(new byte[]{0x77}, template.toByteArray())).appendChar((char) 0x9000);
                transactionContext.getTransactionLimiter().recordTransaction();
                TapContext.setPreviousTapInfo(null);
                outcome = "AUTHORIZE_ONLINE";
            } catch (RuntimeException e) {
                // On this path the listener hears an abort with CARD_ERROR instead of a
                // completion, and the terminal gets NO_VALID_CREDENTIALS.
                logger.e(e, "No cryptogram for the transaction");
                state.setSelectionState(TransactionState.SelectionState.NOT_SELECTED);
                engine.getListener().onContactlessTransactionAbort(
                    com.sylatix.mchipengine.walletinterface.walletcommonenumeration.AbortReason.CARD_ERROR, e);
                throw new EngineErrorException(ErrorCode.NO_VALID_CREDENTIALS);
            }
        } else if (advice == Advice.TRY_AGAIN) {
            // The cardholder is to act on the phone (consent, verification) and tap again for the same payment.
            TapContext.setPreviousTapInfo(new PreviousTapInfo(amount, currency, info.isAlternateAid()));
            outcome = "WALLET_ACTION_REQUIRED";
        } else {
            // DECLINE_BY_TERMINAL applies only to PROCEED with an AAC in P1, and DECLINE is
            // DECLINE_BY_CARD whatever P1 says. TRY_AGAIN above ignores P1 altogether.
            outcome = terminalDeclined && advice == Advice.PROCEED ? "DECLINE_BY_TERMINAL" : "DECLINE_BY_CARD";
        }
        // The log's transaction id is the cryptogram, which is null unless an ARQC was built. The
        // wallet is told before the throw below answers declines and TRY_AGAIN with conditions of
        // use not satisfied.
        state.setSelectionState(TransactionState.SelectionState.NOT_SELECTED);
        engine.getListener().onContactlessTransactionCompleted(log(cryptogram, transactionInformation, outcome));
        if (response == null) {
            throw new EngineErrorException(ErrorCode.CONDITIONS_OF_USE_NOT_SATISFIED);
        }
        return response;
    }

    /**
     * The card's advice on its reasons: none, proceed; one that the cardholder can mend on the phone
     * (consent, a verification), try again; any other, decline.
     */
    public static Advice adviceFor(List<Reason> reasons) {
        // An empty list gives PROCEED, and the first reason outside the four mendable ones returns
        // DECLINE at once. For example, [MISSING_CONSENT, MISSING_CDCVM] gives TRY_AGAIN, while
        // MISSING_CONSENT plus any other reason gives DECLINE.
        Advice advice = Advice.PROCEED;
        for (Reason reason : reasons) {
            switch (reason) {
                case MISSING_CONSENT:
                case MISSING_CDCVM:
                case INSUFFICIENT_CDCVM:
                case CREDENTIALS_NOT_ACCESSIBLE_WITHOUT_CDCVM:
                    advice = Advice.TRY_AGAIN;
                    break;
                default:
                    return Advice.DECLINE;
            }
        }
        return advice;
    }

    /**
     * The same terminal description serves every log and advice request, and each call returns a
     * new empty merchant array.
     */
    private static final TerminalInformation TERMINAL = new TerminalInformation() {
        @Override
        public String getTerminalTechnology() {
            return "CONTACTLESS_EMV";
        }

        @Override
        public byte[] getMerchantAndLocation() {
            return new byte[0];
        }
    };

    private static ContactlessLog log(final byte[] transactionId, final TransactionInformation information, final String outcome) {
        return new ContactlessLog() {
            @Override
            public byte[] getTransactionId() {
                return transactionId;
            }

            @Override
            public TransactionInformation getTransactionInformation() {
                return information;
            }

            @Override
            public TerminalInformation getTerminalInformation() {
                return TERMINAL;
            }

            @Override
            public String getTransactionOutcome() {
                return outcome;
            }
        };
    }

    /** The application interchange profile (82) of the selected application's GPO response (77). */
    private byte[] aip(EngineContext engine) {
        CardTransactionInfo info = transactionContext.getTransactionInfo();
        profile.ProfileData profileData = engine.getCardProfile().getProfileData();
        byte[] gpo = (info.isAlternateAid() ? profileData.getAlternateAidData() : profileData.getPrimaryAidData()).getGpoResponse().getBytes();
        // The walk skips 77 and one length byte, then steps over one-byte tags with one-byte
        // lengths until it meets 82. For example, 77 0A 94 04 11 22 33 44 82 02 AB CD visits i=2
        // (94, length 4), then i=8, and returns AB CD; with no 82 it returns two zero bytes.
        for (int i = gpo.length > 2 && gpo[0] == 0x77 ? 2 : 0; i + 1 < gpo.length; i += 2 + (gpo[i + 1] & 0xff)) {
            if (gpo[i] == (byte) 0x82) {
                return Arrays.copyOfRange(gpo, i + 2, Math.min(gpo.length, i + 2 + (gpo[i + 1] & 0xff)));
            }
        }
        return new byte[2];
    }

    /**
     * The length goes out as one byte holding the low eight bits of value.length, so tag 9F36 with
     * value 00 2A gives 9F 36 02 00 2A.
     */
    private static byte[] tlv(byte[] tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, tag);
        out.write(value.length);
        write(out, value);
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }
}
