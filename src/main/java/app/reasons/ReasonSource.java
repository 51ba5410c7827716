/*
 * Base for objects that list the Reason values that apply to a TransactionContext. Subclasses
 * implement reasonsFor and use the logger taken from ProcessingContext when each instance is
 * built.
 */
package app.reasons;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.Reason;

import apdu.ProcessingContext;
import context.TransactionContext;

import java.util.List;

import logging.Logger;

public abstract class ReasonSource {

    public Logger sharedConfig;

    public ReasonSource() {
        sharedConfig = ProcessingContext.getLogger();
    }

    public abstract List<Reason> reasonsFor(TransactionContext transactionContext);
}
