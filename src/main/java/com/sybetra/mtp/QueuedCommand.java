/*
 * Contract a queued command fulfils: it runs with a CipherKey, exposes its endpoint, state and
 * error code, and states what to do after success or failure.
 */
package com.sybetra.mtp;

interface QueuedCommand {
    void setRetryCount(int retryCount);
    String getTokenUniqueReference();
    void execute(CipherKey CardStoreVisitor);
    String getPath();
    MeaHttpMethod getHttpMethod();

    CommandStatus getState();
    void setState(CommandStatus state);
    boolean isCompleted();

    void cancel();

    CmsDErrorCode getErrorCode();

    String getRequestId();

    long getTimestamp();

    CommandFailureAction getFailureAction();
    CommandSuccessAction getSuccessAction();

    void onEnqueued();
}
