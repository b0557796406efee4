/*
 * Player screen for one track. It finds the track named by the "path" extra in tracks.json, fills
 * the title and the artist-album line, sets the favourite, download and sleep icons, and passes
 * the album's tracks to PlaylistUpdateCallback. It then posts a play command and starts a
 * once-a-second tick. Playback lives in PlayerService, whose static fields the tick polls, so
 * screen and service share state without binding. The option actions copy the track's asset into
 * public storage, either as a download under Music/artist or as the default alarm, ringtone or
 * notification sound chosen by ActionType ordinal.
 */
package dev.rawa2i3.hadi2a.audio.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import app.ui.listeners.DownloadCompleteRunnable;
import app.ui.listeners.PermissionRequestListener;
import app.ui.listeners.PlayCommandRunnable;
import app.ui.listeners.PlayerDialogCloseListener;
import app.ui.listeners.PlayerDialogDismissListener;
import app.ui.listeners.PlayerStateLoader;
import app.ui.listeners.PlaylistUpdateCallback;
import app.ui.listeners.ProgressTextUpdater;
import app.ui.listeners.SeekBarListener;
import app.ui.listeners.SleepTimerCancelListener;
import app.ui.listeners.SleepTimerClickListener;
import app.ui.listeners.TextViewHolderListener;
import data.ActionType;
import data.PrefsHolder;
import dev.rawa2i3.hadi2a.audio.PlayerServices.PlayerService;
import dev.rawa2i3.hadi2a.audio.R;
import models.PlaylistItem;
import strings.StringHelper;
import widgets.ProgressPicker;

/** Plays the track of the extra "path" through PlayerService, with its options and the sleep timer. */
public class ActivityPlayer extends Activity {

    /** By ActionType: alarm, ringtone, notification. */
    private static final String[] FOLDERS = {Environment.DIRECTORY_ALARMS, Environment.DIRECTORY_RINGTONES, Environment.DIRECTORY_NOTIFICATIONS};
    /**
     * Same order as FOLDERS and ActionType, so one ordinal picks both. For example, SECONDARY
     * (ordinal 1) copies into Ringtones and sets TYPE_RINGTONE.
     */
    private static final int[] KINDS = {RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION};

    public PrefsHolder prefs;
    public LocalBroadcastManager broadcaster;
    /**
     * Filled from the matching tracks.json entry in onCreate; they stay null when no entry has the
     * extra's path.
     */
    public String songTitle;
    public String artist;
    public String album;
    public String filePath;
    public List<PlaylistItem> playlist;
    public TextView titleView;
    public TextView infoView;
    public ImageView favIcon;
    public ImageView downloadIcon;
    public ImageView sleepIcon;
    public View animView;
    public SeekBar seekBar;
    public AlertDialog optionsDialog;
    /**
     * The sleep sheet's dialog is recreated on every sleep-icon tap, and the tick reads whether it
     * is showing.
     */
    public Dialog bottomDialog;
    /**
     * Set before bottomDialog is created, so whenever the tick sees a non-null bottomDialog this
     * is set too.
     */
    public TextViewHolderListener textHolder;
    /**
     * Main-looper handler, so the tick and the play command run on the UI thread and may touch
     * views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Once a second: the now-playing state, the playback position and the sleep countdown. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Only after the service has handled a play command, because the title is null until
            // then.
            if (PlayerService.title != null) {
                new PlayerStateLoader(ActivityPlayer.this).run();
            }
            if (PlayerService.player != null) {
                // The max follows the duration in milliseconds, so progress equals the position in
                // milliseconds; a 60000 ms track gives a 0 to 60000 bar.
                seekBar.setMax(PlayerService.player.getDuration());
                seekBar.setProgress(PlayerService.player.getCurrentPosition());
            }
            // The countdown text is refreshed only while the sleep sheet is visible.
            if (bottomDialog != null && bottomDialog.isShowing()) {
                new ProgressTextUpdater(ActivityPlayer.this, textHolder.textView).run();
            }
            // Reschedules itself indefinitely; only onDestroy's removeCallbacks stops it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        prefs = new PrefsHolder(this);
        broadcaster = LocalBroadcastManager.getInstance(this);
        titleView = findViewById(R.id.title);
        infoView = findViewById(R.id.info);
        favIcon = findViewById(R.id.fav);
        downloadIcon = findViewById(R.id.download);
        sleepIcon = findViewById(R.id.sleep);
        animView = findViewById(R.id.options);
        seekBar = findViewById(R.id.seek);

        filePath = getIntent().getStringExtra("path");
        // There is no break, so if several entries share the path, the last one's fields win.
        for (PlaylistItem item : PlaylistItem.load(this)) {
            if (item.path.equals(filePath)) {
                songTitle = item.title;
                artist = item.artist;
                album = item.album;
            }
        }
        titleView.setText(songTitle);
        refreshPlayerInfo();
        favIcon.setImageResource(isFavourite(songTitle, artist, filePath) ? R.drawable.add_fav : R.drawable.un_fav);
        // A track counts as downloaded when Music/artist/file-name exists, the same place
        // downloadTrack writes; for example, audio/beep.wav by Chimes is checked as
        // Music/Chimes/beep.wav.
        downloadIcon.setImageResource(new File(musicFolder(artist), new File(filePath).getName()).exists()
                ? R.drawable.ic_complet_download : R.drawable.ic_download);
        sleepIcon.setImageResource(prefs.isSleepTimerSet() ? R.drawable.active_brod_enable : R.drawable.active_brod);
        // album is this track's own album, so the callback gets the tracks that share it.
        new PlaylistUpdateCallback(this).onPlaylistLoaded(album, ActivityList.albumTracks(this, album));

        animView.setOnClickListener(new PermissionRequestListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        sleepIcon.setOnClickListener(v -> showSleepSheet());
        // Handler posts run in order, so the play command runs before the first tick.
        handler.post(new PlayCommandRunnable(this));
        handler.post(tick);
    }

    @Override
    protected void onDestroy() {
        // Without this, the handler would keep reposting the tick and holding this activity after
        // it is destroyed.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    /**
     * Builds a fresh sheet each time and sets textHolder before showing it, so the tick can update
     * its remaining-time view.
     */
    private void showSleepSheet() {
        View sheet = getLayoutInflater().inflate(R.layout.sleep, null);
        ProgressPicker picker = sheet.findViewById(R.id.picker);
        textHolder = new TextViewHolderListener(this, sheet.findViewById(R.id.remaining));
        sheet.findViewById(R.id.set).setOnClickListener(new SleepTimerClickListener(this, picker));
        sheet.findViewById(R.id.cancel).setOnClickListener(new SleepTimerCancelListener(this));
        sheet.findViewById(R.id.close).setOnClickListener(new PlayerDialogCloseListener(this));
        sheet.setOnClickListener(new PlayerDialogDismissListener(this));
        bottomDialog = new Dialog(this);
        bottomDialog.setContentView(sheet);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.show();
    }

    /**
     * The public Music folder with one subfolder per artist name.
     */
    private static File musicFolder(String artist) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), artist);
    }

    /** Copies the track's asset into folder; the copy, or null when that fails. */
    private File copyTrack(File folder) {
        // Only the asset's file name is kept, so audio/bell.wav becomes folder/bell.wav.
        File copy = new File(folder, new File(filePath).getName());
        // The result of mkdirs is ignored; if the folder cannot be made, opening the output stream
        // throws and the method returns null.
        folder.mkdirs();
        try (InputStream in = getAssets().open(filePath); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop. The fixed 8192-byte buffer
            // keeps memory use the same for any track size.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy;
        } catch (IOException e) {
            e.printStackTrace();
            // Any read or write failure returns null, which every caller treats as no copy made.
            return null;
        }
    }

    /**
     * The copy runs on the calling thread. The ordinal picks the folder and sound kind: PRIMARY
     * alarm, SECONDARY ringtone, TERTIARY notification. The system default changes only when the
     * copy succeeded, and setting it needs the write-settings permission.
     */
    public static void applyOption(ActivityPlayer player, ActionType type) {
        int i = type.ordinal();
        File copy = player.copyTrack(Environment.getExternalStoragePublicDirectory(FOLDERS[i]));
        if (copy != null) {
            RingtoneManager.setActualDefaultRingtoneUri(player, KINDS[i], Uri.fromFile(copy));
        }
    }

    /** Saves the track under Music/artist/ on a background thread. */
    public void downloadTrack(String artist) {
        File folder = musicFolder(artist);
        // The copy runs off the UI thread, and only the completion runnable is posted back to it;
        // nothing is posted when the copy fails.
        new Thread(() -> {
            if (copyTrack(folder) != null) {
                runOnUiThread(new DownloadCompleteRunnable(this));
            }
        }).start();
    }

    public void onOptionChosen() {
        Toast.makeText(this, R.string.done, Toast.LENGTH_SHORT).show();
    }

    /**
     * Pops the view from 90% back to full size over 150 ms.
     */
    public void setAnimationView(View view) {
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        view.animate().scaleX(1).scaleY(1).setDuration(150);
    }

    public void refreshPlayerInfo() {
        // For example, artist Nature and album Calm give "Nature - Calm".
        infoView.setText(StringHelper.join(artist, " - ", album));
    }

    public boolean isFavourite(String title, String artist, String path) {
        // Membership is decided by the path alone, the same key ActivityList writes into the set.
        return prefs.preferences.getStringSet("favourites", new HashSet<>()).contains(path);
    }

    /** Shows ms as HH:MM:SS. */
    public void setRemainingText(TextView view, long ms) {
        long s = ms / 1000;
        // Truncates to whole seconds and does not wrap hours. For example, 5 700 000 ms is 5700 s,
        // which shows as 01:35:00. Locale.US keeps the digits ASCII.
        view.setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }
}
