/*
 * Lets one request watch the card event stream without handling every logging call. A subclass
 * overrides onReplenishCompleted or onReplenishFailed, calls register() before the work starts and
 * attach() when it is done, and the source then calls it like any other sink. Because the class is
 * itself a LogSink, its sink-management, flush and close methods are empty, so nothing is added to
 * or changed in this listener's own sinks.
 */
package com.sybetra.mtp;

/**
 * A card event listener (LogSink) for one request: register() (or detach()) adds it to the card
 * event source it is given, attach() removes it again. Every event is ignored unless a subclass
 * overrides it; the replenish events are also handed on as onReplenishCompleted and
 * onReplenishFailed.
 */
abstract class ForwardingListener implements LogSink {

    private final LogSink source;

    ForwardingListener(LogSink source) {
        this.source = source;
    }

    public ForwardingListener register() {
        source.addSink(this);
        return this;
    }

    /**
     * Same effect as register(): adds this listener to the source and returns it.
     */
    public ForwardingListener detach() {
        return register();
    }

    public void attach() {
        source.removeSink(this);
    }

    public void onReplenishCompleted(String cardId, int count) {
    }

    public void onReplenishFailed(String cardId, CmsDErrorCode errorCode, String errorMessage, Exception e) {
    }

    /**
     * Sink management is a no-op here, so this listener never collects sinks of its own.
     */
    @Override
    public void addSink(LogSink sink) {
    }

    @Override
    public void clearSinks() {
    }

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void removeSink(LogSink sink) {
    }

    @Override
    public void reset() {
    }

    /**
     * The tag arrives as the card id and the code as the count, e.g. logCode("card-1", 10) becomes
     * onReplenishCompleted("card-1", 10).
     */
    @Override
    public void logCode(String tag, int code) {
        onReplenishCompleted(tag, code);
    }

    @Override
    public void logDebug(String message) {
    }

    @Override
    public void logError(int code, CmsDErrorCode errorCode, String message, Exception exception) {
    }

    @Override
    public void logError(CmsDErrorCode errorCode, String message, Exception exception) {
    }

    @Override
    public void logErrorWithCode(String tag, int code, CmsDErrorCode errorCode, String message, Exception exception) {
    }

    @Override
    public void logErrorWithTag(String tag, CmsDErrorCode errorCode, String message, Exception exception) {
    }

    @Override
    public void logFailure(String tag, CmsDErrorCode errorCode, String message, Exception exception) {
    }

    @Override
    public void logInfo(String message) {
    }

    @Override
    public void logNotice(String message) {
    }

    @Override
    public void logTagged(String tag, String message) {
    }

    @Override
    public void logTrace(String message) {
    }

    @Override
    public void logVerbose(String message) {
    }

    @Override
    public void logWarning(int code, CmsDErrorCode errorCode, String message, Exception exception) {
    }

    @Override
    public void logWarningMessage(String message) {
    }

    @Override
    public void logWarningWithCode(String tag, int code, CmsDErrorCode errorCode, String message, Exception exception) {
    }

    /**
     * The only warning variant that is forwarded: its tag becomes the card id, and the error code,
     * message and exception pass unchanged to onReplenishFailed.
     */
    @Override
    public void logWarningWithTag(String tag, CmsDErrorCode errorCode, String message, Exception exception) {
        onReplenishFailed(tag, errorCode, message, exception);
    }
}
