/*
 * Copies the app database file named "default" into the public Downloads directory under the same
 * name plus a .sql suffix, streaming it 1 KB at a time. Any IOException while opening or copying
 * is printed and swallowed, so callers get no signal of failure.
 */
package it.prilabex.remotecontrol.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DbBackupHelper {

    public static void backupDatabase(Context context) {
        // getDatabasePath only builds the path; if the file does not exist, opening it throws, and
        // the copy is skipped.
        File databasePath = context.getDatabasePath("default");
        copyFileToDownloadDir(databasePath);
    }

    private static void copyFileToDownloadDir(File dbFile) {
        Logs.model("Copying file: " + dbFile.getName());
        // Both streams are closed when the copy ends, whether or not it fails.
        try (FileInputStream fis = new FileInputStream(dbFile)) {
            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // An existing file with this name in Downloads is overwritten, because
            // FileOutputStream truncates by default.
            File out = new File(downloadDir, dbFile.getName() + ".sql");
            try (OutputStream fos = new FileOutputStream(out)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = fis.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
