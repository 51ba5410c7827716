/*
 * Holds a SessionData target together with an attempt counter, a limit and an active flag. The
 * constructor starts the tracker active with zero attempts and a zero limit. Only getTarget,
 * isActive and setActive are synchronized, so updates to attemptCount and limit take no lock.
 */
package com.sybetra.mtp;

/**
 * @hide
 */
class ActivityTracker
{
    private int attemptCount;
    private SessionData target;
    private int limit;
    private volatile boolean active;


    public ActivityTracker(SessionData target)
    {
        this.target = target;
        this.active = true;
        this.attemptCount = 0;
        this.limit = 0;
    }


    public int getLimit()
    {
        return limit;
    }

    public void setLimit(int limit)
    {
        this.limit = limit;
    }

    public int getAttemptCount()
    {
        return attemptCount;
    }

    public synchronized SessionData getTarget()
    {
        return target;
    }

    public void incrementAttempts()
    {
        attemptCount++;
    }

    public synchronized boolean isActive()
    {
        return active;
    }

    public synchronized void setActive(boolean active)
    {
        this.active = active;
    }
}
