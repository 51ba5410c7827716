package com.sybetra.mtp;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The queue of commands for the wallet service provider, run one at a time by CommandQueueThread.
 */
interface CmsDCommandQueue {

    String add(QueuedCommand command);

    void addToHistory(QueuedCommand command);

    void clearQueue();

    DataSupplier getCommandQueueHelper();

    QueuedCommand getCurrentCommand();

    String getInProgressRequestId();

    SessionManager getSessionManager();

    int getSize();

    Semaphore getWaitForSessionSignalSemaphore();

    AtomicBoolean isAlive();

    void onSessionArrived();

    void setCurrentCommand(QueuedCommand command);
}
