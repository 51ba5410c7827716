/*
 * Builds one error-level log line per call from an optional error code, a formatted message and an
 * optional throwable, and writes it under the given tag with an "MPP-SDK:" prefix. Every public
 * overload passes null for the parts it lacks and funnels into the five-argument log. When no part
 * contributes any text, nothing is written.
 */
package com.sybetra.mpp;

import android.text.TextUtils;
import android.util.Log;

import java.util.IllegalFormatConversionException;
import java.util.MissingFormatArgumentException;
import java.util.UnknownFormatConversionException;

final class ErrorLogger {

    private static final String TAG = "f0";

    public static void log(String tag, Throwable throwable) {
        log(tag, throwable, null);
    }

    public static void log(String tag, String format, Object... args) {
        log(tag, null, null, format, args);
    }

    public static void log(String tag, int errorCode, String format, Object... args) {
        log(tag, errorCode, null, format, args);
    }

    public static void log(String tag, Throwable throwable, String format, Object... args) {
        log(tag, null, throwable, format, args);
    }

    public static void log(String tag, Integer errorCode, Throwable throwable, String format, Object... args) {
        String logMessage = "";

        // A code is added only when MppErrorCode recognises it, so an unknown code leaves no trace
        // in the message.
        if (errorCode != null && MppErrorCode.isErrorCode(errorCode)) {
            logMessage += "\nCode: " + errorCode + " ";
        }

        if (!TextUtils.isEmpty(format)) {
            logMessage += format(format, args);
        }

        if (throwable != null) {
            // MPP exceptions contribute the code and message of their MppError, while other
            // throwables contribute only their message.
            if (throwable instanceof AbstractMppException) {
                AbstractMppException exception = (AbstractMppException) throwable;
                logMessage += "\nException code: " + exception.getMppError().getCode() +
                        " message: " + exception.getMppError().getMessage();
            } else {
                logMessage += "\nException: " + throwable.getMessage();
            }
        }

        if (!TextUtils.isEmpty(logMessage)) {
            Log.e(getTagWithPrefix(tag), logMessage);
        }
    }

    private static String getTagWithPrefix(String tag) {
        return "MPP-SDK:" + tag;
    }

    private static String format(String message, Object... args) {
        if (message == null) {
            return "";
        }

        try {
            // With no arguments the message is returned as is, so a literal % in it is never
            // treated as a format specifier.
            if (args == null || args.length == 0) {
                return message;
            } else {
                return String.format(message, args);
            }
        } catch (UnknownFormatConversionException | IllegalFormatConversionException | MissingFormatArgumentException e) {
            // A malformed pattern or a missing argument must not break logging, so the formatting
            // failure is logged under the class tag and its description stands in for the message.
            String errorMessage = "Failed to format log message exception: %s.";
            errorMessage = String.format(errorMessage, e.getMessage());
            Log.e(TAG, errorMessage, e);

            return errorMessage;
        }
    }
}
