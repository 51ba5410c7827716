package com.belleto.mobile.data.cards;

import com.belleto.mobile.data.network.GeneralResponseError;

/**
 * What each of the card's and its tokens' mutations answers (the Card*Response and
 * *DigitizedTokenResponse classes): the server's message on success, its error otherwise.
 */
public abstract class CardMutationResponse {
    private final String message;
    private final GeneralResponseError error;

    protected CardMutationResponse(String message, GeneralResponseError error) {
        this.message = message;
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    /** The message under the name that the token control reads (its data on success). */
    public String getData() {
        return message;
    }

    public GeneralResponseError getError() {
        return error;
    }

    public GeneralResponseError getResponseError() {
        return error;
    }
}
