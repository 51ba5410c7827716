/*
 * Lists the statuses a command can have, including duplicate and queue-full outcomes.
 */
package com.sybetra.mtp;

enum CommandStatus {
    PENDING,
    EXECUTING,
    SENT,
    SUCCESS,
    FAILED,
    CANCELED,
    UNKNOWN,
    DUPLICATE,
    TOO_MANY_COMMANDS_IN_QUEUE
}
