/*
 * Robolectric tests of the welcome screen: the offline dialog, a successful load, a failed
 * download, and back pressed before the download ends. The start helper resets the shared Utils
 * state and queues each AsyncTask instead of running it. This lets a test act on the activity
 * before the download and its onPostExecute run.
 */
package com.melletix.brosserchina;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;

import com.melletix.brosserchina.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private final List<Runnable> downloads = new ArrayList<>();

    /**
     * Order matters: setup queues the download, and back is pressed while it is still pending.
     * Then the queued work runs, and idling the main looper delivers onPostExecute.
     */
    private WelcomeActivity start(String url, boolean back) {
        Utils.json = "";
        Utils.json_url = url;
        // The captured runnables hold the background work; nothing runs until the forEach below.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        if (back) {
            activity.onBackPressed();
        }
        downloads.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertDialog(WelcomeActivity activity, int message) {
        assertEquals(activity.getString(message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void offlineDialogOkCloses() {
        // A null active network makes Utils.isNetworkAvailable return false.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        assertDialog(activity, R.string.not_connected_message);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadedDataEnablesTwoTapFlow() {
        // A file URI is read through URL.openStream like a server response, so the bundled data
        // loads without a server.
        WelcomeActivity activity = start(new File("stubs/data.json").toURI().toString(), false);
        assertEquals("file:///android_asset/", shadowOf(activity.<android.webkit.WebView>findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().baseUrl);
        assertEquals(1, activity.<FrameLayout>findViewById(R.id.adView).getChildCount());
        Button button = activity.findViewById(R.id.button2);
        assertTrue(button.isEnabled());
        // The first tap starts nothing; only the second opens Step1Activity and finishes this one.
        button.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        button.performClick();
        assertEquals(Step1Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedDownloadShowsDialog() {
        // The missing file makes JsonTask return null, so Utils.json stays empty and the button
        // stays disabled.
        WelcomeActivity activity = start("file:///nothing.json", false);
        assertDialog(activity, R.string.failed_to_load_data_from_server);
        assertFalse(activity.findViewById(R.id.button2).isEnabled());
    }

    @Test
    public void backBeforeFailedDownloadCloses() {
        // Back is pressed before the queued download runs, so its failure must show no dialog.
        WelcomeActivity activity = start("file:///nothing.json", true);
        assertTrue(activity.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
