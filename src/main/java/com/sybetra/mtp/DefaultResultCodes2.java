package com.sybetra.mtp;

/**
 * Both request codes are the same value, so a caller cannot tell primary from alternative by the
 * code alone.
 */
class DefaultResultCodes2 implements IntProvider
{
    public DefaultResultCodes2()
    {}

    @Override
    public int getRequestCode()
    {
        return 1003;
    }

    @Override
    public int getAlternativeRequestCode()
    {
        return 1003;
    }

    /**
     * Every result code returns the same value.
     */
    @Override
    public int getResultCode()
    {
        return -1;
    }

    @Override
    public int getAlternativeResultCode()
    {
        return -1;
    }

    @Override
    public int getFallbackResultCode()
    {
        return -1;
    }

    @Override
    public int getDefaultResultCode()
    {
        return -1;
    }
}
