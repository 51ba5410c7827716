/*
 * Builds the remote command objects, one factory method per command type, each given a freshly
 * generated request id plus the transport, crypto, session, card data source, listener, support
 * checker and error handler the factory was built with. createVerificationCommand is the only one
 * that takes its session manager from the caller, and createProvisionCommand also carries the
 * caller's earlier request id.
 */
package com.sybetra.mtp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

class CommandFactory {
    /**
     * Shared counter appended to every generated id; because it never resets and AtomicLong
     * increments are atomic, two ids made in the same millisecond, even on different threads,
     * still end differently.
     */
    private final AtomicLong sequence = new AtomicLong();
    private HttpTransport store;
    private CryptoOperations client;
    private final CommandListener crypto;
    private final SessionManager config;
    private final CardDataSource logger;
    private final ErrorHandler listener;
    private CardSupportChecker callbacks;

    public CommandFactory(
            HttpTransport store,
            CryptoOperations client,
            CommandListener crypto,
            SessionManager config,
            CardDataSource logger,
            CardSupportChecker callbacks,
            ErrorHandler listener) {

        this.store = store;
        this.client = client;
        this.crypto = crypto;
        this.config = config;
        this.logger = logger;
        this.callbacks = callbacks;
        this.listener = listener;
    }

    public RequestSessionCommand createSessionCommand() {
        return new RequestSessionCommand(generateRequestId(), store, client, config, logger, crypto, callbacks, listener);
    }

    /**
     * initialRequestId is kept by the command as the id it reports and sends in its payload, while
     * the newly generated id goes to the command's superclass.
     */
    public ProvisionCommand createProvisionCommand(String initialRequestId) {
        return new ProvisionCommand(initialRequestId, generateRequestId(), store, client, config, logger, crypto, callbacks, listener);
    }

    public NotifyReplenishResultCommand createCardCommand(String cardId) {
        return new NotifyReplenishResultCommand(generateRequestId(), store, client, config, logger, crypto, callbacks, cardId, listener);
    }

    /**
     * Unlike every other builder here, the session manager comes from the argument rather than the
     * factory's config field.
     */
    public NotifyProvisionResultCommand createVerificationCommand(SessionManager sessionManager, String tokenUniqueReference, String identityVerificationId, String network, String cardholderId) {
        return new NotifyProvisionResultCommand(generateRequestId(), store, client, sessionManager, logger, crypto, callbacks, tokenUniqueReference, identityVerificationId, network, cardholderId, listener);
    }

    public DeleteTokenCommand createActivationCommand(String tokenUniqueReference, SingleUseKeyEntry[] secureElementKeys) {
        return new DeleteTokenCommand(generateRequestId(), store, client, config, logger, crypto, callbacks, tokenUniqueReference, secureElementKeys, listener);
    }

    public ReplenishCommand createPaymentCommand(String tokenUniqueReference,
                                                 PaymentNetwork paymentNetwork,
                                                 ByteArray passcode,
                                                 Integer pushedSeCount,
                                                 SingleUseKeyEntry[] singleUseKeyEntries,
                                                 TransactionLogList queryMetadata) {
        return new ReplenishCommand(generateRequestId(), store, client, config, logger, crypto, callbacks, tokenUniqueReference, paymentNetwork, passcode, pushedSeCount, singleUseKeyEntries, queryMetadata, listener);
    }

    public ChangePinCommand createUpdateCommand(String tokenUniqueReference,
                                             PaymentProfiles paymentProfiles) {
        return new ChangePinCommand(generateRequestId(), store, client, config, logger, crypto, callbacks, tokenUniqueReference, paymentProfiles, listener);
    }

    public SetPinCommand createNotificationCommand(String tokenUniqueReference, PaymentProfiles paymentProfiles) {
        return new SetPinCommand(generateRequestId(), store, client, config, logger, crypto, callbacks, tokenUniqueReference, paymentProfiles, listener);
    }

    /**
     * Formats the current UTC time as 17 digits (four for the year, two each for month, day, hour,
     * minute and second, three for milliseconds) and appends the counter, so the first id ends in
     * 1 and has 18 characters, and from the tenth call on it has 19 or more. UTC and Locale.US
     * keep the digits the same whatever the device's zone and locale, and a new SimpleDateFormat
     * per call avoids sharing that non-thread-safe class.
     */
    private String generateRequestId() {

        Calendar gmtTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US)
                .format(gmtTime.getTime()) + String.valueOf(sequence.incrementAndGet());
    }
}
