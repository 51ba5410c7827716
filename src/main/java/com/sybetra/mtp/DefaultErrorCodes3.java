package com.sybetra.mtp;

/**
 * @hide
 */
class DefaultErrorCodes3 implements IntProvider
{
    /**
     * Fixed values with no state: the first four getters return 501, the last two return -1.
     */
    @Override
    public int getValue1()
    {
        return 501;
    }

    @Override
    public int getValue2()
    {
        return 501;
    }

    @Override
    public int getValue3()
    {
        return 501;
    }

    @Override
    public int getValue4()
    {
        return 501;
    }

    @Override
    public int getValue5()
    {
        return -1;
    }

    @Override
    public int getValue6()
    {
        return -1;
    }
}
