/*
 * Provides static logging where every overload ends in logFull. logFull builds one message from an
 * optional error-code name, the formatted message and the exception details. It writes that
 * message to Android's error log under a tag prefixed with "MTP-SDK:" and passes it to FileLogger.
 * Stack traces are appended only in DEBUG builds.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import java.util.IllegalFormatConversionException;
import java.util.MissingFormatArgumentException;
import java.util.UnknownFormatConversionException;

final class MtpLogger {

    private static final String logTag = "p5";

    public static void log(String tag, Throwable e) {
        logWithThrowable(tag, e, null);
    }

    /** log under its short name. */
    public static void e(String tag, Throwable e) {
        log(tag, e);
    }

    /** logWithThrowable under its short name. */
    public static void e(String tag, Throwable e, String message, Object... params) {
        logWithThrowable(tag, e, message, params);
    }

    public static void log(String tag, Throwable e, String message) {
        logWithThrowable(tag, e, message);
    }

    public static void logWithCode(String tag, int code, String message, Object... params) {
        logFull(tag, code, null, message, params);
    }

    public static void logWithThrowable(String tag, Throwable e, String message, Object... params) {
        logFull(tag, null, e, message, params);
    }

    public static void logFull(String tag, Integer code, Throwable e, String message, Object... params) {
        String logMessage = "";

        // The code's name is added only when MeaErrorCode.isErrorCode accepts it, so logWithCode
        // with a non-error code logs the message alone.
        if (code != null && MeaErrorCode.isErrorCode(code)) {
            logMessage += "\nCode: " + MeaErrorCode.getName(code) + " ";
        }

        if (!TextUtils.isEmpty(message)) {
            logMessage += format(message, params);
        }

        if (e != null) {
            if (e instanceof MeaCryptoException) {
                logMessage += "\nCrypto: " + e.getMessage();

            } else if (e instanceof MeaCheckedException) {
                // For this exception type, the code and message of its MeaError are logged instead
                // of getMessage().
                MeaCheckedException meaCheckedException = (MeaCheckedException) e;
                logMessage += "\nException code: " + meaCheckedException.getMeaError().getCode() +
                        " message: " + meaCheckedException.getMeaError().getMessage();

            } else {
                logMessage += "\nException: " + e.getMessage();
            }

            if (ConfigConstants.DEBUG) {
                String stackTrace = android.util.Log.getStackTraceString(e);
                if (!TextUtils.isEmpty(stackTrace)) {
                    logMessage += "\nStackTrace:" + stackTrace;
                }
            }
        }

        // An empty message is not sent to Android's log, but FileLogger is still called, with the
        // empty text.
        if (!TextUtils.isEmpty(logMessage)) {
            android.util.Log.e(tag(tag), logMessage);
        }

        FileLogger.writeLogLine(tag(FileLogger.class.getSimpleName()), "MTP-SDK", logMessage);
    }

    private static String tag(String tag) {
        return "MTP-SDK:" + tag;
    }

    /**
     * With no arguments the text is returned as it is, so a literal such as "50%" passes through
     * without formatting. A bad pattern with arguments is replaced by a description of the
     * failure, which is logged under tag "p5".
     */
    private static String format(String s, Object... args) {
        if (s == null) {
            return "";
        }

        try {
            return args != null && args.length != 0 ? String.format(s, args) : s;

        } catch (UnknownFormatConversionException | IllegalFormatConversionException | MissingFormatArgumentException e) {

            String message = String.format("Failed to format log message exception: %s.", e.getMessage());
            android.util.Log.e(logTag, message, e);

            return message;
        }
    }
}
