/*
 * Declares the read-only accessors a payment application's data source supplies: a card profile,
 * availability and transit flags, status and identifier strings, counts, and record lists.
 */
package com.sybetra.mtp;

import java.util.List;

interface ApplicationDataSource {

    BinaryResponse getCardProfile();

    boolean isDataAvailable();

    String getProcessingStatus();

    Integer getSfi();

    String getPinTryCounter();

    List<ApduRecord> getRecordList();

    String getAid();

    Integer getCdol1RelatedDataLength();

    String getGpoResponse();

    String getIssuerApplicationData();

    String getPaymentFci();

    List<ApduRecord> getRecords();

    boolean isTransitSupported();
}
