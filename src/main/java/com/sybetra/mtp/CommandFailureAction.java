package com.sybetra.mtp;

/**
 * What the command queue does with a command that failed.
 */
public enum CommandFailureAction {
    REMOVE_FROM_QUEUE, INVALIDATE_SESSION_AND_TRY_AGAIN, CLEAR_QUEUE, RETRY
}
