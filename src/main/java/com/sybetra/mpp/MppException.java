package com.sybetra.mpp;

/**
 * Exception thrown by PushProvisioning.
 */
public class MppException extends AbstractMppException
{
    /**
     * Constructs an instance of {@link MppException} with the specified detail message and error code.
     *
     * @param errorMessage the detailed message for the error.
     * @param errorCode    the detailed error code for the error.
     */
    public MppException(final String errorMessage, final int errorCode)
    {
        // The code is expected to be an MppErrorCode value, such as NOT_INITIALIZED from
        // getProvider.
        super(errorMessage, errorCode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MppError getMppError()
    {
        // Returns the inherited mMppError field as it is.
        return mMppError;
    }
}
