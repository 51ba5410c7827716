/*
 * Logging contract that takes plain messages, tagged messages, and errors or warnings with a
 * CmsDErrorCode, an optional numeric code and an Exception. A sink can also hold other LogSink
 * instances through addSink, removeSink and clearSinks. Lifecycle calls are flush, close and
 * reset.
 */
package com.sybetra.mtp;

interface LogSink {

    void addSink(LogSink sink);


    void clearSinks();


    void close();


    void flush();


    void removeSink(LogSink sink);


    void reset();


    void logCode(String tag, int code);


    void logDebug(String message);


    /**
     * The error and warning overloads differ only in whether a tag and a numeric code come before
     * the error code.
     */
    void logError(int code, CmsDErrorCode errorCode, String message, Exception exception);


    void logError(CmsDErrorCode errorCode, String message, Exception exception);


    void logErrorWithCode(String tag, int code, CmsDErrorCode errorCode, String message, Exception exception);


    void logErrorWithTag(String tag, CmsDErrorCode errorCode, String message, Exception exception);


    void logFailure(String tag, CmsDErrorCode errorCode, String message, Exception exception);


    void logInfo(String message);


    void logNotice(String message);


    void logTagged(String tag, String message);


    void logTrace(String message);


    void logVerbose(String message);


    void logWarning(int code, CmsDErrorCode errorCode, String message, Exception exception);


    void logWarningMessage(String message);


    void logWarningWithCode(String tag, int code, CmsDErrorCode errorCode, String message, Exception exception);


    void logWarningWithTag(String tag, CmsDErrorCode errorCode, String message, Exception exception);
}
