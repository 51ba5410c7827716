package com.sybetra.mtp;

/**
 * What the command queue does with a command that succeeded.
 */
public enum CommandSuccessAction {
    REMOVE_FROM_QUEUE, WAIT_FOR_SESSION;
}
