/*
 * Declares read access to one card's data: profile, CVM model, id, version, seed, state, key
 * sources, applications, limits, counters, transaction log, country code, PAN and payment network.
 */
package com.sybetra.mtp;

import java.util.List;

interface CardDataAccess {
    CardProfile getCardConfig();
    CardCvmModel getCvmModel();
    ByteArray getCardId();
    ProfileVersion getProfileVersion();
    byte[] getCardSeed();

    CardDataSource2 getCardState();
    ApplicationDataSource getCardKeys();
    ApplicationDataSource getAlternateKeys();
    List<ApduRecord> getApplications();
    boolean isTransactionIdRequired();

    CardApduData getLimits();
    CardApduData getCounters();
    CardProductConfig getTransactionLog();
    byte[] getCardCountryCode();
    byte[] getPan();
    PaymentNetwork getPaymentNetwork();
}
