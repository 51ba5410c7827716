/*
 * Holds pending commands, the single command currently running, and a history list. add turns a
 * command equal to one already queued or running into a duplicate and returns the existing request
 * id instead. A one-permit semaphore gates waiting for a session, and onSessionArrived and
 * clearQueue give its permit back. Mutating methods lock this object, and loops over the deque
 * also lock the deque itself.
 */
package com.sybetra.mtp;

import java.util.LinkedList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

class CommandQueue implements CmsDCommandQueue {

    private final DataSupplier commandQueueHelper;
    private final SessionManager sessionManager;

    private final SafeCommandDeque queue;
    private final LinkedList<QueuedCommand> history = new LinkedList<>();
    private QueuedCommand currentCommand;

    private final AtomicBoolean alive = new AtomicBoolean(false);

    /**
     * Starts with one permit; releaseSessionWaiter only releases when none are available, so that
     * path never pushes the count above one.
     */
    private final Semaphore sessionSignal = new Semaphore(1);


    public CommandQueue(DataSupplier commandQueueHelper, SessionManager sessionManager) {
        this.commandQueueHelper = commandQueueHelper;
        this.sessionManager = sessionManager;
        this.queue = new SafeCommandDeque(this);
    }

    private void releaseSessionWaiter() {
        if (getWaitForSessionSignalSemaphore().availablePermits() == 0) {
            getWaitForSessionSignalSemaphore().release();
        }
    }

    /***
     * Adds command into queue.
     *
     * @param command command to queue.
     * @return requestId of the queued command, or of an already queued duplicate; empty string if
     * the command is null.
     */
    @Override
    public synchronized String add(QueuedCommand command) {
        if (command == null) {
            return "";
        }

        // Example: if a queued command equals the incoming one and has request id A, the incoming
        // command is marked DUPLICATE, A is returned and the queue size stays the same.
        QueuedCommand cmd = findDuplicate(command);
        if (cmd != null) {
            return cmd.getRequestId();
        }

        queue.add(command);
        return command.getRequestId();
    }

    @Override
    public synchronized void addToHistory(QueuedCommand command) {
        history.add(command);
    }

    @Override
    public synchronized void clearQueue() {

        synchronized (queue) {
            if (currentCommand != null) {
                // Zeroes the running command's retry count, cancels it and drops the reference, so
                // getInProgressRequestId reports the string NULL until another command is set.
                currentCommand.setRetryCount(0);
                currentCommand.cancel();
                currentCommand = null;
            }

            // Queued commands are cancelled and recorded in history before the deque is emptied;
            // addToHistory re-enters this object's lock, which the thread already holds.
            for (QueuedCommand command : queue) {
                command.cancel();
                addToHistory(command);
            }

            queue.clear();
        }

        // Hands back the session permit if it is taken, so a caller waiting to acquire it is not
        // left blocked after the clear.
        releaseSessionWaiter();
    }

    @Override
    public DataSupplier getCommandQueueHelper() {
        return commandQueueHelper;
    }

    @Override
    public QueuedCommand getCurrentCommand() {
        return currentCommand;
    }

    @Override
    public synchronized String getInProgressRequestId() {
        String requestId = "NULL";

        if (currentCommand != null) {
            requestId = currentCommand.getRequestId();
        }

        return requestId;
    }

    @Override
    public SessionManager getSessionManager() {
        return sessionManager;
    }

    @Override
    public int getSize() {
        return queue.size();
    }

    @Override
    public Semaphore getWaitForSessionSignalSemaphore() {
        return sessionSignal;
    }

    @Override
    public AtomicBoolean isAlive() {
        return alive;
    }

    @Override
    public void onSessionArrived() {
        getWaitForSessionSignalSemaphore().availablePermits();
        releaseSessionWaiter();
        getWaitForSessionSignalSemaphore().availablePermits();
    }

    @Override
    public synchronized void setCurrentCommand(QueuedCommand command) {
        this.currentCommand = command;
    }

    private QueuedCommand findDuplicate(QueuedCommand command) {
        // Queued commands are checked first, then the running one, using equals; the first match
        // wins and that existing instance, not the incoming one, is returned.
        synchronized (queue) {
            for (QueuedCommand cmd : queue) {
                if (cmd.equals(command)) {
                    // The incoming command is not added to the queue, so it's updated with a new status.
                    command.setState(CommandStatus.DUPLICATE);
                    command.getPath();

                    return cmd;
                }
            }

            // There is a command being processed, check if it is also a valid dupe candidate.
            if (getCurrentCommand() != null && getCurrentCommand().equals(command)) {
                // The incoming command is not added to the queue, so it's updated with a new status.
                command.setState(CommandStatus.DUPLICATE);
                command.getPath();
                return getCurrentCommand();
            }
        }

        return null;
    }

}
