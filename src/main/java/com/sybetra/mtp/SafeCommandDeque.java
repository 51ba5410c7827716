package com.sybetra.mtp;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Starts a new CommandQueueThread for its owner whenever add or addFirst finds owner.isAlive()
 * false. Each of the two calls onEnqueued on the command before inserting it. Other insertion
 * methods, such as offer or put, are not overridden, so they neither start a worker nor call
 * onEnqueued.
 */
class SafeCommandDeque extends LinkedBlockingDeque<QueuedCommand> {

    @SuppressWarnings("unused")
    private static final String TAG = SafeCommandDeque.class.getSimpleName();

    private final CmsDCommandQueue owner;

    public SafeCommandDeque(CmsDCommandQueue owner) {
        this.owner = owner;
    }

    @Override
    public boolean add(QueuedCommand command) {
        if (!owner.isAlive().get()) {
            startWorker();
        }

        command.onEnqueued();

        return super.add(command);
    }

    @Override
    public void addFirst(QueuedCommand command) {
        if (!owner.isAlive().get()) {
            startWorker();
        }

        command.onEnqueued();

        super.addFirst(command);
    }

    private void startWorker() {
        CommandQueueThread thread = new CommandQueueThread(owner, this);
        thread.start();
    }
}
