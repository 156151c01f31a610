/*
 * A Robolectric test that fills the app database by signing in with a new email, registering one
 * heater and fetching the heater list. It then checks that backupDatabase copies that database
 * file byte for byte into the public Downloads folder.
 */
package it.prilabex.remotecontrol.utils;

import static it.prilabex.remotecontrol.TestCloud.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import it.prilabex.remotecontrol.TestCloud;
import it.prilabex.remotecontrol.mvp.usecases.heaterlist.HeaterListModel;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbBackupHelperTest {

    @Test
    public void theDatabaseIsCopiedToDownloadsByteForByte() throws Exception {
        TestCloud.freshDatabase();
        Context context = RuntimeEnvironment.getApplication();
        String token = TestCloud.signIn(context, TestCloud.newEmail(), "secret");
        TestCloud.registerHeater(token, "Kitchen", "LAM_IDRO3_INT32_OUT_PUL_4800");
        // Waits for the fetch to finish so that its work is done before the backup copies the
        // file.
        await(new HeaterListModel(context).fetch());
        // A device refuses the write to Downloads without this permission.
        String[] requested = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(requested).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        DbBackupHelper.backupDatabase(context);

        // The expected copy is Downloads/default.sql, named after the database default that is
        // read below.
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "default.sql");
        // Comparing every byte fails on a truncated, padded or stale copy, which a check on size
        // or existence alone would miss.
        assertArrayEquals(Files.readAllBytes(context.getDatabasePath("default").toPath()), Files.readAllBytes(copy.toPath()));
    }
}
