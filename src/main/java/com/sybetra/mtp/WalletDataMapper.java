/*
 * Translates wallet-interface data types from the imported library into the local transaction,
 * terminal and advice interfaces. It also maps a local advice back to the library's Advice enum.
 * Each map method returns an anonymous adapter that reads its source on every getter call instead
 * of copying it. mapContactlessLog reuses mapTransactionInformation and mapTerminalInformation for
 * its nested parts. Enum-valued fields are bridged by text: the source value goes through
 * String.valueOf into a static lookup on the local type, so each mapping rests on the value's
 * string form.
 */
package com.sybetra.mtp;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.Advice;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.Reason;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.AdviceAndReasons;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.ContactlessLog;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.TerminalInformation;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.TransactionInformation;

import java.util.ArrayList;
import java.util.List;

class WalletDataMapper {
    /**
     * The source must be non-null, since the adapter dereferences it on each call. Nested
     * transaction and terminal parts are wrapped anew per call and come back null when the log
     * lacks them.
     */
    public static ContactlessTransactionResult mapContactlessLog(final ContactlessLog contactlessLog) {
        return new ContactlessTransactionResult() {
            @Override
            public byte[] getTransactionId() {
                return contactlessLog.getTransactionId();
            }

            @Override
            public TransactionParameters getAmountInfo() {
                if (contactlessLog.getTransactionInformation() != null) {
                    return WalletDataMapper.mapTransactionInformation(contactlessLog.getTransactionInformation());
                }
                return null;
            }

            @Override
            public MeaTransactionOutcome getTransactionOutcome() {
                // String.valueOf turns a null outcome into the text "null", so the lookup always
                // receives a string, never null. The same holds for every other lookup in this
                // class.
                return MeaTransactionOutcome.getTransactionOutcome(String.valueOf(contactlessLog.getTransactionOutcome()));
            }

            @Override
            public TerminalInfo getMerchantInfo() {
                if (contactlessLog.getTerminalInformation() != null) {
                    return WalletDataMapper.mapTerminalInformation(contactlessLog.getTerminalInformation());
                }
                return null;
            }

        };
    }

    public static AdviceWithReasons mapAdviceAndReasons(final AdviceAndReasons adviceAndReasons) {
        return new AdviceWithReasons() {
            @Override
            public MeaAdvice getAdvice() {
                return MeaAdvice.getAdvice(String.valueOf(adviceAndReasons.getAdvice()));
            }

            @Override
            public List<MeaReason> getReasons() {
                List<MeaReason> result = new ArrayList<>();
                // Reasons whose lookup returns null are dropped, so the list can be shorter than
                // the source. For example, three source reasons with one unmatched give a list of
                // two. A new list is built per call, and getReasons() must not return null.
                for (Reason next : adviceAndReasons.getReasons()) {
                    MeaReason mapped = MeaReason.getReason(String.valueOf(next));

                    if (mapped != null) {
                        result.add(mapped);
                    }
                }

                return result;
            }
        };
    }

    /**
     * Scans Advice.values() in order, comparing each constant's name, ignoring case, with the text
     * of meaAdvice. It returns the first match, or null when none matches. A null meaAdvice is
     * compared as the text "null".
     */
    public static Advice toAdvice(MeaAdvice meaAdvice) {
        for (Advice next : Advice.values()) {
            if (next.name().equalsIgnoreCase(String.valueOf(meaAdvice))) {
                return next;
            }
        }

        return null;
    }

    public static TerminalInfo mapTerminalInformation(final TerminalInformation terminalInformation) {
        return new TerminalInfo() {
            @Override
            public MeaTerminalTechnology getTerminalTechnology() {
                return MeaTerminalTechnology.getTerminalTechnology(String.valueOf(terminalInformation.getTerminalTechnology()));
            }

            @Override
            public byte[] getMerchantAndLocation() {
                return terminalInformation.getMerchantAndLocation();
            }

        };
    }

    public static TransactionParameters mapTransactionInformation(final TransactionInformation information) {
        return new TransactionParameters() {
            @Override
            public MeaTransactionRange getTransactionRange() {
                return MeaTransactionRange.getTransactionRange(String.valueOf(information.getTransactionRange()));
            }

            @Override
            public byte[] getTransactionAmount() {
                // The amount reported here is the source's authorized amount, returned exactly as
                // the source gives it.
                return information.getAuthorizedAmount();
            }

            @Override
            public MeaRichTransactionType getTransactionType() {
                return MeaRichTransactionType.getRichTransactionType(String.valueOf(information.getRichTransactionType()));
            }

            @Override
            public byte[] getCurrencyCode() {
                return information.getCurrencyCode();
            }

            @Override
            public byte[] getUnpredictableNumber() {
                // Always a new zero-length array, never null, so callers reading its length get 0.
                return new byte[0];
            }

        };
    }
}
