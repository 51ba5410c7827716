/*
 * Adapts PayWave DTOs to the SDK's transaction-log, advice, terminal and transaction-information
 * interfaces through anonymous wrappers that read the wrapped DTO each time a getter runs. Enum
 * values cross between the two families by their String.valueOf form and a lookup by that text.
 * toPayWaveAdvice goes the other way by matching constant names.
 */
package com.sybetra.mtp;

import com.sybetra.paywave.api.dto.PayWaveAdvice;
import com.sybetra.paywave.api.dto.PayWaveAdviceAndReasons;
import com.sybetra.paywave.api.dto.PayWaveContactlessLog;
import com.sybetra.paywave.api.dto.PayWaveReason;
import com.sybetra.paywave.api.dto.PayWaveTerminalInformation;
import com.sybetra.paywave.api.dto.PayWaveTransactionInformation;

import java.util.ArrayList;
import java.util.List;

final class PayWaveConverter {

    public static ContactlessTransactionResult toTransactionLog(final PayWaveContactlessLog contactlessLog) {
        // The wrapper keeps a reference to contactlessLog, so later changes to the log show
        // through its getters.
        return new ContactlessTransactionResult() {
            @Override
            public byte[] getTransactionId() {
                return contactlessLog.getTransactionId();
            }

            @Override
            public TransactionParameters getAmountInfo() {
                // Builds a new TransactionParameters wrapper on each call, or returns null when
                // the log has no transaction information.
                if (contactlessLog.getTransactionInformation() != null) {
                    return toTransactionInformation(contactlessLog.getTransactionInformation());
                }

                return null;
            }

            @Override
            public MeaTransactionOutcome getTransactionOutcome() {
                // A null outcome is passed on as the text "null", since String.valueOf maps a null
                // reference to that string.
                return MeaTransactionOutcome.getTransactionOutcome(String.valueOf(contactlessLog.getTransactionOutcome()));
            }

            @Override
            public TerminalInfo getMerchantInfo() {
                if (contactlessLog.getTerminalInformation() != null) {
                    return toTerminalInformation(contactlessLog.getTerminalInformation());
                }

                return null;
            }
        };
    }

    public static AdviceWithReasons toAdviceAndReasons(final PayWaveAdviceAndReasons adviceAndReasons) {
        return new AdviceWithReasons() {
            @Override
            public MeaAdvice getAdvice() {
                return MeaAdvice.getAdvice(String.valueOf(adviceAndReasons.getAdvice()));
            }

            @Override
            public List<MeaReason> getReasons() {
                List<MeaReason> reasons = new ArrayList<>();

                // Reasons that MeaReason.getReason does not resolve come back null and are
                // skipped, so the list may be shorter than the source. A new list is built on
                // every call.
                for (PayWaveReason reason : adviceAndReasons.getReasons()) {
                    MeaReason adviceReason = MeaReason.getReason(String.valueOf(reason));

                    if (adviceReason != null) {
                        reasons.add(adviceReason);
                    }
                }

                return reasons;
            }
        };
    }

    public static PayWaveAdvice toPayWaveAdvice(MeaAdvice advice) {
        // A linear scan matches constant names, ignoring case, against the advice's string form;
        // no match returns null.
        for (PayWaveAdvice payWaveAdvice : PayWaveAdvice.values()) {
            if (payWaveAdvice.name().equalsIgnoreCase(String.valueOf(advice))) {
                return payWaveAdvice;
            }
        }

        return null;
    }

    public static TerminalInfo toTerminalInformation(final PayWaveTerminalInformation terminalInformation) {
        return new TerminalInfo() {

            @Override
            public MeaTerminalTechnology getTerminalTechnology() {
                // The technology is always CONTACTLESS_EMV, and the merchant data is a new empty
                // array.
                return MeaTerminalTechnology.CONTACTLESS_EMV;
            }

            @Override
            public byte[] getMerchantAndLocation() {
                return new byte[0];
            }
        };
    }

    public static TransactionParameters toTransactionInformation(final PayWaveTransactionInformation transactionInformation) {
        return new TransactionParameters() {
            @Override
            public MeaTransactionRange getTransactionRange() {
                return MeaTransactionRange.getTransactionRange(String.valueOf(transactionInformation.getTransactionRange()));
            }

            @Override
            public byte[] getTransactionAmount() {
                // Amount and currency code are each turned into text with String.valueOf and then
                // into bytes through ByteArray.
                return ByteArray.of(String.valueOf(transactionInformation.getAuthorizedAmount())).getBytes();
            }

            @Override
            public MeaRichTransactionType getTransactionType() {
                return MeaRichTransactionType.getRichTransactionType(String.valueOf(transactionInformation.getRichTransactionType()));
            }

            @Override
            public byte[] getCurrencyCode() {
                return ByteArray.of(String.valueOf(transactionInformation.getCurrencyCode())).getBytes();
            }

            @Override
            public byte[] getUnpredictableNumber() {
                // The unpredictable number is returned as the DTO provides it.
                return transactionInformation.getUnpredictableNumber();
            }
        };
    }
}
