/*
 * IntProvider whose id, minimum, maximum and default are all fixed at 501, so the range admits
 * that single value. Step and timeout both return -1.
 */
package com.sybetra.mtp;

/**
 * @hide
 */
class DefaultErrorCodes3 implements IntProvider
{
    @Override
    public int getId()
    {
        return 501;
    }

    @Override
    public int getMinimum()
    {
        return 501;
    }

    @Override
    public int getMaximum()
    {
        return 501;
    }

    @Override
    public int getDefault()
    {
        return 501;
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
