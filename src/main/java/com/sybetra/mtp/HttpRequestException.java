/*
 * Checked exception for failed HTTP requests. It keeps its own copy of the message, which
 * getMessage returns.
 */
package com.sybetra.mtp;

/**
 * @hide
 */
class HttpRequestException extends Exception
{
    private final String message;


    public HttpRequestException(String message)
    {
        super(message);

        this.message = message;
    }


    @Override
    public String getMessage()
    {
        return message;
    }
}
