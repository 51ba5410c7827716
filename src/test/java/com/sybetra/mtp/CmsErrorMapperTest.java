/*
 * Calls CmsErrorMapper.mapError directly with a provider code, a message, a response id and a card
 * id, then reads the resulting MeaError.
 */
package com.sybetra.mtp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * How the wallet service provider's error codes reach the wallet's listeners.
 */
public class CmsErrorMapperTest {

    @Test
    public void providerErrorsKeepTheirMessageAndIds() {
        // The code comes from the provider code's own getMeaErrorCode; the message, response id
        // and card id pass through unchanged.
        MeaError error = CmsErrorMapper.mapError(CmsDErrorCode.CARD_NOT_FOUND_ERROR, "No such token", "resp-7", "card-1");
        assertEquals(CmsDErrorCode.CARD_NOT_FOUND_ERROR.getMeaErrorCode(), error.getCode());
        assertEquals("No such token", error.getMessage());
        assertEquals("resp-7", error.getRemoteResponseId());
        assertEquals("card-1", error.getCardId());
    }

    @Test
    public void knownMessagesGetTheirOwnCodes() {
        assertEquals(911, CmsErrorMapper.mapError(CmsDErrorCode.PROCESSING, "wallet PIN is not set", "r", "c").getCode());
        assertEquals(209, CmsErrorMapper.mapError(CmsDErrorCode.COMMAND_CANCELED, "Another request is already in process", "r", "c").getCode());
        // The override is tied to the message: PROCESSING with a different message keeps its usual
        // mapping.
        assertEquals(CmsDErrorCode.PROCESSING.getMeaErrorCode(),
            CmsErrorMapper.mapError(CmsDErrorCode.PROCESSING, "Card is locked", "r", "c").getCode());
    }

    @Test
    public void noCodeIsAnInternalError() {
        // A null provider code does not fail; it maps to 501, and the message is kept.
        MeaError error = CmsErrorMapper.mapError(null, "Gateway down", "r", "c");
        assertEquals(501, error.getCode());
        assertEquals("Gateway down", error.getMessage());
    }
}
