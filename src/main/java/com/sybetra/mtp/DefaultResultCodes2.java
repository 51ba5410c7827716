/*
 * A fixed IntProvider with no state: id and minimum both return 1003, and maximum, default, step
 * and timeout all return -1.
 */
package com.sybetra.mtp;

class DefaultResultCodes2 implements IntProvider
{
    public DefaultResultCodes2()
    {}

    @Override
    public int getId()
    {
        return 1003;
    }

    @Override
    public int getMinimum()
    {
        return 1003;
    }

    @Override
    public int getMaximum()
    {
        return -1;
    }

    @Override
    public int getDefault()
    {
        return -1;
    }

    @Override
    public int getStep()
    {
        return -1;
    }

    @Override
    public int getTimeout()
    {
        return -1;
    }
}
