/*
 * Robolectric tests of the player screen with the real PlayerService. They cover playback and
 * seeking, the storage and write-settings gates in front of the options, downloading under
 * Music/artist, and the sleep timer from setting through countdown, cancel, and the alarm stopping
 * the service. Media is faked as 60 s long. The service only runs when a test builds it from the
 * intent the activity started.
 */
package dev.rawa2i3.hadi2a.audio.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;

import dev.rawa2i3.hadi2a.audio.PlayerServices.PlayerService;
import dev.rawa2i3.hadi2a.audio.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityPlayerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The two permissions the options path asks for, in the order they are requested.
     */
    private final String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        // Every data source reports a 60000 ms duration with no preparation delay, so the seek
        // bar's max can be checked exactly.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The service fields are static and outlive each test, so the title is cleared to keep the
        // tick from reading the previous test's state.
        PlayerService.title = null;
    }

    private ActivityPlayer open(String path, boolean runService) {
        ActivityPlayer player = Robolectric.buildActivity(ActivityPlayer.class, new Intent().putExtra("path", path)).setup().get();
        if (runService) {
            // The service is built from the start intent the activity sent, so the play command
            // really reaches onStartCommand; without this, nothing plays.
            Robolectric.buildService(PlayerService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        }
        return player;
    }

    private static int icon(ImageView view) {
        // The resource id the drawable was created from, so icons are compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Advances the fake main-looper clock, running the tick and any other work due within ms.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playsTheTrackInTheServiceAndSeeks() {
        ActivityPlayer player = open("audio/wind.wav", true);
        assertEquals("Nature - Calm", player.infoView.getText().toString());
        assertEquals(R.drawable.un_fav, icon(player.favIcon));
        assertEquals(2, player.playlist.size());
        assertTrue(PlayerService.player.isPlaying());
        assertEquals("Wind Nature Calm", PlayerService.title + " " + PlayerService.artist + " " + PlayerService.album);

        // One tick passes, copying the duration and position into the seek bar.
        idle(1000);
        assertEquals(60000, player.seekBar.getMax());
        int playing = player.seekBar.getProgress();
        assertTrue(playing > 0);
        // A D-pad right press moves the bar by its key increment. With max 60000, the default is
        // max/20, which is 3000 ms, and the service's position is expected to move by that much.
        player.seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Runs the work posted by the seek, such as the local broadcast, which is delivered
        // through the main looper.
        idle(0);
        // The 100 ms tolerance allows for playback advancing meanwhile.
        assertEquals(playing + 3000, PlayerService.player.getCurrentPosition(), 100);
    }

    @Test
    public void optionsNeedStorageAndWriteSettingsThenSetTheDefaultSounds() {
        ActivityPlayer player = open("audio/bell.wav", false);
        player.animView.performClick();
        // Without storage permission, the click requests both permissions with code 3 and no
        // options dialog appears.
        assertEquals(3, shadowOf(player).getLastRequestedPermission().requestCode);
        assertArrayEquals(storage, shadowOf(player).getLastRequestedPermission().requestedPermissions);
        assertNull(player.optionsDialog);

        // Drains any activity started so far, so the next read sees only the one started by the
        // next click.
        shadowOf(player).getNextStartedActivity();
        shadowOf(app).grantPermissions(storage);
        var appOps = shadowOf(app.getSystemService(AppOpsManager.class));
        // With write-settings denied, the click must open the settings screen for this package.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        player.animView.performClick();
        assertEquals("package:dev.rawa2i3.hadi2a.audio", shadowOf(player).getNextStartedActivity().getDataString());

        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Row, system setting and folder for each option, in the same order as ActionType and
        // ActivityPlayer's arrays.
        int[] rows = {R.id.alarm, R.id.call, R.id.notification};
        String[] sounds = {Settings.System.ALARM_ALERT, Settings.System.RINGTONE, Settings.System.NOTIFICATION_SOUND};
        String[] folders = {Environment.DIRECTORY_ALARMS, Environment.DIRECTORY_RINGTONES, Environment.DIRECTORY_NOTIFICATIONS};
        for (int i = 0; i < 3; i++) {
            player.animView.performClick();
            player.optionsDialog.findViewById(rows[i]).performClick();
            assertFalse(player.optionsDialog.isShowing());
            // The new default sound must point at the copy in the matching public folder.
            assertTrue(Settings.System.getString(app.getContentResolver(), sounds[i]).endsWith(folders[i] + "/bell.wav"));
        }
    }

    @Test
    public void downloadSavesUnderTheArtist() throws InterruptedException {
        // Granted up front so the click opens the options straight away.
        shadowOf(app).grantPermissions(storage);
        ActivityPlayer player = open("audio/beep.wav", false);
        player.animView.performClick();
        player.optionsDialog.findViewById(R.id.downloaded).performClick();
        // The copy runs on a background thread, so the test polls up to 500 times at 10 ms, idling
        // the looper each time to run the posted completion.
        for (int i = 0; i < 500 && icon(player.downloadIcon) == R.drawable.ic_download; i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertEquals(R.drawable.ic_complet_download, icon(player.downloadIcon));
        // The copy must match the bundled beep asset's 4044-byte length exactly.
        assertEquals(4044, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Chimes/beep.wav").length());
    }

    /**
     * Opens the sheet, sets the picker to the given minutes and presses set, which must close the
     * sheet.
     */
    private static void setSleepTimer(ActivityPlayer player, int minutes) {
        player.sleepIcon.performClick();
        ((SeekBar) player.bottomDialog.findViewById(R.id.picker)).setProgress(minutes);
        player.bottomDialog.findViewById(R.id.set).performClick();
        assertFalse(player.bottomDialog.isShowing());
    }

    @Test
    public void sleepTimerSetsCountsDownCancelsAndStopsThePlayback() throws Exception {
        ActivityPlayer player = open("audio/rain.wav", true);
        setSleepTimer(player, 95);
        var alarms = shadowOf(player.getSystemService(AlarmManager.class));
        // The alarm must trigger at exactly the saved sleepTime.
        assertEquals(player.prefs.preferences.getLong("sleepTime", 0), alarms.getNextScheduledAlarm().getTriggerAtMs());
        // 95 minutes × 60 000 is 5 700 000 ms remaining, within a second.
        assertEquals(5_700_000, player.prefs.getRemainingTime(), 1000);
        assertEquals(R.drawable.active_brod_enable, icon(player.sleepIcon));

        player.sleepIcon.performClick();
        idle(1000);
        // One tick updates the open sheet's countdown; 5 700 000 ms less the elapsed time shows as
        // 01:35:00 or 01:34:xx.
        assertTrue(((TextView) player.bottomDialog.findViewById(R.id.remaining)).getText().toString().matches("01:3[45]:\\d\\d"));
        // Cancel must remove the alarm and switch the icon back.
        player.bottomDialog.findViewById(R.id.cancel).performClick();
        assertNull(alarms.getNextScheduledAlarm());
        assertEquals(R.drawable.active_brod, icon(player.sleepIcon));

        // Both the close button and the sheet's root view must dismiss the sheet.
        for (int view : new int[] {R.id.close, R.id.sleep_root}) {
            player.sleepIcon.performClick();
            player.bottomDialog.findViewById(view).performClick();
            assertFalse(player.bottomDialog.isShowing());
        }
        setSleepTimer(player, 1);
        // Firing the scheduled PendingIntent directly must stop PlayerService and clear the saved
        // timer, as SleepTimeReceiver does.
        alarms.getNextScheduledAlarm().operation.send();
        idle(0);
        assertEquals(PlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(player.prefs.isSleepTimerSet());
    }
}
