/*
 * Appends timestamped lines to per-folder log files on external storage. It does this only when
 * ConfigConstants.DEBUG is set and the storage is mounted. Each call resolves the folder, creates
 * it if needed and opens the file in append mode. Every guard returns silently instead of
 * throwing.
 */
package com.sybetra.mtp;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;

class FileLogger {

    private static final DateFormat dateFormat = DateFormat.getDateTimeInstance();

    public FileLogger() {}

    public static void writeLogLine(String logFolder, String logFile, String line) {
        // Release builds return before any storage access, so calling this costs almost nothing
        // when DEBUG is off.
        if (!ConfigConstants.DEBUG) {
            return;
        }

        if (!isExternalStorageMounted()) {
            return;
        }

        // All log folders sit under one fixed directory in the external storage root.
        String loggingPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/com.sybetra.mtp.logs";

        File directory = new File(loggingPath, logFolder);

        // Stops without writing when the folder neither exists nor can be created.
        if (!ensureDirectory(logFolder, directory)) {
            return;
        }

        // Example: logFile "cards" becomes cards.log inside the log folder.
        File file = new File(directory, logFile + ".log");

        // The default DateFormat instance uses the device locale, so the timestamp format varies
        // between devices.
        String dateFormatted = dateFormat.format(System.currentTimeMillis());

        // The true flag appends to the file, and try-with-resources closes the writer after each
        // line.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
            writer.append(dateFormatted).append(" ").append(line);
            writer.newLine();
        } catch (IOException e) {
            e.getMessage();
        }
    }

    /**
     * Returns true when the directory exists already or mkdirs creates it along with any missing
     * parents.
     */
    private static boolean ensureDirectory(String logFolder, File directory) {
        if (directory.exists()) {
            return true;
        }

        return directory.mkdirs();

    }

    private static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
