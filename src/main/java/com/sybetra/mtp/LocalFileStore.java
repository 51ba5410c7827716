/*
 * Manages app-private files under the context's files directory, mostly in its LDE subdirectory,
 * and also deletes database files. The single shared instance must be given a Context through init
 * before use, because init is the only place that assigns the base paths. Reads and writes target
 * the LDE folder, while existence checks and deletions can name any subfolder or none. Failures
 * are logged and reported as null or false rather than thrown.
 */
package com.sybetra.mtp;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

class LocalFileStore {
    private static final String TAG = "g3";
    private static LocalFileStore instance;
    private Context context;
    private String filesDirPath;
    private String ldeDirPath;

    private LocalFileStore() {
    }

    public static synchronized LocalFileStore getInstance() {
        if (instance == null) {
            instance = new LocalFileStore();
        }

        return instance;
    }

    /**
     * Creates the LDE directory, including missing parents, on demand; returns null when it cannot
     * be created.
     */
    private File getFileInDirectory(String fileName) {
        File directory = new File(this.ldeDirPath);
        if (!directory.exists() && !directory.mkdirs()) {
            MtpLogger.logWithCode(TAG, 302, "Failed to create directory.");
            return null;
        } else {
            return new File(directory, fileName);
        }
    }

    public LocalFileStore init(Context context) {
        this.context = context;
        File filesDir = context.getFilesDir();
        if (filesDir == null) {
            MtpLogger.logWithCode(TAG, 302, "Finding absolute path on filesystem directory failed.");
        } else {
            // With a files directory of /a/files, filesDirPath becomes /a/files/ and ldeDirPath
            // becomes /a/files/LDE/. If getFilesDir returns null, both stay unassigned.
            this.filesDirPath = filesDir.getAbsolutePath() + File.separator;
            this.ldeDirPath = this.filesDirPath + "LDE" + File.separator;
        }

        return this;
    }

    public boolean deleteFromLde(String fileName) {
        return this.deleteFile(fileName, "LDE");
    }

    public boolean existsInLde(String fileName) {
        return this.fileExists(fileName, "LDE");
    }

    public byte[] readFile(String fileName) {
        String filePath = this.ldeDirPath + fileName;
        File file = new File(filePath);
        byte[] result = null;
        if (file.exists()) {
            // The whole file is read into one buffer sized from its length, cast to int.
            int length = (int)file.length();
            byte[] content = new byte[length];

            try {
                BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file));

                try {
                    inputStream.read(content, 0, length);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        try {
                            inputStream.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }

                    }
                }

                inputStream.close();
                return content;
            } catch (IOException e) {
                MtpLogger.logWithThrowable(TAG, e, "Failed to read file.");
                return result;
            }
        } else {
            return result;
        }
    }

    private File resolveFile(String fileName, String directoryName) {
        String filePath = this.filesDirPath;
        // A null directory places the file directly under the files directory: ("k", null) gives
        // /a/files/k, while ("k", "LDE") gives /a/files/LDE/k.
        if (directoryName == null) {
            filePath = filePath + fileName;
        } else {
            filePath = filePath + directoryName + File.separator + fileName;
        }

        return new File(filePath);
    }

    public boolean deleteDirectory(String directoryName) {
        String directoryPath = this.filesDirPath + directoryName;
        File directory = new File(directoryPath);
        if (directory.exists() && directory.isDirectory()) {
            // Only regular files at the top level are deleted, and the first failure stops the
            // pass and returns false. A directory that still holds subfolders makes the final
            // delete return false. An absent path counts as success.
            File[] files = directory.listFiles();
            ArrayList<File> fileArray = new ArrayList<>(Arrays.asList(files));
            Iterator<File> iterator = fileArray.iterator();

            while(iterator.hasNext()) {
                File file = iterator.next();
                if (file.isFile()) {
                    if (!file.delete()) {
                        MtpLogger.logWithCode(TAG, 302, "Failed to delete file.");
                        return false;
                    }
                }
            }

            return directory.delete();
        } else {
            return true;
        }
    }

    public boolean writeFile(String fileName, byte[] content) {
        String filePath = this.ldeDirPath + fileName;
        File file = new File(filePath);
        FileOutputStream outputStream = null;
        boolean saved = true;

        try {
            // A missing file is created through getFileInDirectory so that the LDE folder exists
            // first. Opening the stream truncates an existing file, and null content leaves it
            // empty.
            if (!file.exists()) {
                file = this.getFileInDirectory(fileName);
                if (file == null) {
                    MtpLogger.logWithCode(TAG, 302, "Failed to create file.");
                    return false;
                }
            }

            outputStream = new FileOutputStream(file);
            if (content != null) {
                outputStream.write(content);
            }

            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed to read file.");
            saved = false;
        }

        // Also reached after an IOException, so a stream opened before the failure is still
        // closed; a close failure overrides the result with false.
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
               MtpLogger.logWithThrowable(TAG, e, "Failed to close file InputStream. %s");
               return false;
            }
        }

        return saved;
    }

    public boolean fileExists(String fileName, String directoryName) {
        return this.resolveFile(fileName, directoryName).exists();
    }

    public boolean ldeExists() {
        // Deletes the LDE folder's files and then the folder, returning true when it is gone or
        // never existed.
        return this.deleteDirectory("LDE");
    }

    public boolean deleteFile(String fileName, String directoryName) {
        File file = this.resolveFile(fileName, directoryName);
        // Returns false both when the file is absent and when deletion fails.
        return file.exists() && file.delete();
    }

    public boolean deleteDatabase(String databaseName) {
        // Returns false when init supplied no Context or when no database file exists.
        if (this.context != null) {
            String databasePath = this.context.getDatabasePath(databaseName).getPath();
            File file = new File(databasePath);
            if (file.exists()) {
                return file.delete();
            }
        }

        return false;
    }
}
