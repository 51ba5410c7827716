/*
 * Runs a worker loop that takes queued commands from a shared deque, executes them and routes the
 * outcome. Each pass first waits at the session semaphore. A command that needs a session but
 * finds none is pushed back behind a session request. Executed commands count as successful when
 * their state is SENT or SUCCESS. Failures are retried, re-queued, recorded in history or clear
 * the queue according to the command's failure action, and the WAIT_FOR_SESSION success action can
 * hold the session gate closed.
 */
package com.sybetra.mtp;

import java.util.concurrent.TimeUnit;


class CommandQueueThread extends Thread {
    private static final String TAG = CommandQueueThread.class.getSimpleName();
    /**
     * One CipherKey built with the shared Gson setup is passed to every command's execute call,
     * for every instance of this thread class.
     */
    private static CipherKey logger = new CipherKey(JsonHelper.createGson());
    private final CmsDCommandQueue commandQueue;
    private final SafeCommandDeque pendingCommands;

    public CommandQueueThread(CmsDCommandQueue commandQueue, SafeCommandDeque pendingCommands) {
        this.commandQueue = commandQueue;
        this.pendingCommands = pendingCommands;
    }

    /**
     * Acts as a gate: it waits up to ten minutes for a permit and releases one right after, so a
     * permit that was available stays available for the next pass.
     */
    private void waitForSession() throws InterruptedException {
        this.commandQueue.getWaitForSessionSignalSemaphore().availablePermits();
        this.commandQueue.getWaitForSessionSignalSemaphore().tryAcquire(10L, TimeUnit.MINUTES);
        this.commandQueue.getWaitForSessionSignalSemaphore().release();
    }

    private boolean hasActiveSession() {
        return this.commandQueue.getSessionManager().hasActiveSession();
    }

    private void enqueueHelperCommand() {
        QueuedCommand command = this.commandQueue.getCommandQueueHelper().get();
        this.pendingCommands.add(command);
    }

    @Override
    public void run() {
        // If the queue is already flagged alive, this thread returns at once without processing
        // anything, so only a thread that finds the flag false runs the loop.
        synchronized(this.commandQueue.isAlive()) {
            if (this.commandQueue.isAlive().get()) {
                return;
            }
        }

        this.commandQueue.isAlive().set(true);

        while(this.commandQueue.isAlive().get()) {
            try {
                this.waitForSession();
                QueuedCommand command = this.pendingCommands.take();
                // The current command is exposed on the queue while it runs and cleared after
                // routing.
                this.commandQueue.setCurrentCommand(command);
                // A command that needs a session (isCompleted), when none is valid, queues a session
                // request first, then re-queues itself behind it.
                if (command.isCompleted() && !this.hasActiveSession()) {
                    this.enqueueHelperCommand();
                    this.pendingCommands.add(command);
                } else {
                    this.processCommand(command, logger);
                }

                this.commandQueue.setCurrentCommand(null);
            } catch (InterruptedException e) {
                MtpLogger.logWithThrowable(TAG, e, "QueueProcessingThread:run(): Error in QueueProcessingThread");
                this.commandQueue.isAlive().set(false);
                Thread.currentThread().interrupt();
            }
        }

    }

    private void handleFailure(QueuedCommand command) {
        // Falls back to INTERNAL_ERROR when the command carries no error code.
        Integer errorCode = MeaErrorCode.INTERNAL_ERROR;
        if (command.getErrorCode() != null) {
            errorCode = command.getErrorCode().getMeaErrorCode();
        }

        MtpLogger.logWithCode(TAG, errorCode, "processCommandFailed(errorCode= %s)", command.getErrorCode());
        CommandFailureAction action = command.getFailureAction();
        switch (action) {
            case RETRY:
                try {
                    // Sleeps for the command's timestamp value in milliseconds, then puts the
                    // command at the front so it runs before anything queued meanwhile.
                    Thread.sleep(command.getTimestamp());
                } catch (InterruptedException e) {
                    MtpLogger.logWithThrowable(TAG, e, "processCommandFailed(): Error in retry delay time");
                    Thread.currentThread().interrupt();
                }
                this.pendingCommands.addFirst(command);
                break;
            case INVALIDATE_SESSION_AND_TRY_AGAIN:
                this.commandQueue.getSessionManager().markSessionExpired(command.getTokenUniqueReference());
                // Re-queued only when it needs a session (isCompleted); otherwise it is dropped once
                // the session is invalidated.
                if (command.isCompleted()) {
                    this.pendingCommands.add(command);
                }
                break;
            case CLEAR_QUEUE:
                this.commandQueue.clearQueue();
                break;
            default:
                // Any other failure action ends the command by recording it in history.
                this.commandQueue.addToHistory(command);
                break;
        }
    }

    private void handleSuccess(QueuedCommand command) {
        CommandSuccessAction action = command.getSuccessAction();
        switch (action) {
            case WAIT_FOR_SESSION:
                this.commandQueue.getWaitForSessionSignalSemaphore().availablePermits();
                // Unless this is a successful RequestSessionCommand that left an active session,
                // the thread blocks until a permit exists and takes it, which holds later passes
                // at waitForSession until a permit is released elsewhere.
                if (!(command instanceof RequestSessionCommand) || command.getState() != CommandStatus.SUCCESS || !this.hasActiveSession()) {
                    try {
                        this.commandQueue.getWaitForSessionSignalSemaphore().acquire();
                    } catch (InterruptedException e) {
                        MtpLogger.log(TAG, e);
                        Thread.currentThread().interrupt();
                    }
                }
                break;
            default:
                this.commandQueue.addToHistory(command);
                break;
        }

    }

    private void processCommand(QueuedCommand command, CipherKey handler) {
        if (command != null) {
            command.execute(handler);
            if (this.isCommandSent(command)) {
                this.handleSuccess(command);
            } else {
                this.handleFailure(command);
            }

        }
    }

    private boolean isCommandSent(QueuedCommand command) {
        // SENT is routed the same way as SUCCESS.
        return command.getState() == CommandStatus.SENT || command.getState() == CommandStatus.SUCCESS;
    }
}
