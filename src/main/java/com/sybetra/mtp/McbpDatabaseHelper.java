package com.sybetra.mtp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;

/**
 * @hide
 */
class McbpDatabaseHelper extends SQLiteOpenHelper
{
    private static final String TAG = McbpDatabaseHelper.class.getSimpleName();

    private static final String DB_NAME = "MCBP.db";

    /**
     * SQLiteOpenHelper calls onUpgrade when this exceeds the stored version. onUpgrade does
     * nothing, so raising it alone migrates no schema.
     */
    private static final int DATABASE_VERSION = 131841;
    private static McbpDatabaseHelper instance;


    private McbpDatabaseHelper(Context context)
    {
        super(context, DB_NAME, null, DATABASE_VERSION);
    }

    /**
     * Checks if database exists by checking local storage data files.
     *
     * @param context application context.
     * @return TRUE if database exists
     */
    public static boolean databaseExists(Context context)
    {
        String[] databases = context.databaseList();

        // Checks only that a database with this name is listed, not its content.
        return databases != null && databases.length > 0 && Arrays.asList(databases).contains(DB_NAME);
    }

    public static synchronized McbpDatabaseHelper getInstance(Context context)
    {
        if (instance == null)
        {
            // Keeps the application context, so the singleton holds no Activity. Contexts passed
            // in later calls are ignored.
            instance = new McbpDatabaseHelper(context.getApplicationContext());
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Unused
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Unused
    }


    /**
     * Compares a stored MAC against a MAC generated from the provided
     * data and decryptor.
     *
     * @param storedMac mac stored in the database.
     * @param data data to verify.
     * @param jmpDecryptor decryptor to use.
     *
     * @throws ProcessingException in case of a MAC verification failure.
     */
    public static void verifyChecksum(byte[] storedMac, byte[] data, BlobDecryptor jmpDecryptor) throws ProcessingException
    {
        byte[] generatedMac = new byte[0];

        try
        {
            // A crypto failure is only logged and leaves generatedMac empty; the comparison below
            // then decides the outcome.
            if (false) {
                throw (MeaCryptoException) null;
            }
            generatedMac = jmpDecryptor.decryptBytes(data);
        }
        catch (MeaCryptoException e)
        {
            MtpLogger.logWithThrowable(TAG, e, "Failed to generate MAC.");
        }

        if (!Arrays.equals(storedMac, generatedMac))
        {
            MtpLogger.logWithCode(TAG, 501, "Calculated Checksum : %s, Stored Checksum : %s",
                ByteArray.of(generatedMac).toHexString(),
                ByteArray.of(storedMac).toHexString());
            throw new ProcessingException("Storage tampered detection error.", 303);
        }
    }
}
