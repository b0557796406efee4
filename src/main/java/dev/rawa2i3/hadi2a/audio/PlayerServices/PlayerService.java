/*
 * A started, never-bound service that plays a tracks.json asset through one MediaPlayer kept in
 * static fields, so activities read the now-playing title, artist, album and player directly. A
 * "play" command carries title, artist and album, and the service plays the track matching title
 * and album, replacing any current player. Seeks arrive as a local "seek_to" broadcast, which is
 * registered for the service's lifetime. Stopping the service releases the player.
 */
package dev.rawa2i3.hadi2a.audio.PlayerServices;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import java.io.IOException;

import models.PlaylistItem;

public class PlayerService extends Service {

    /**
     * These fields are static so activities can read them without binding, and they are null until
     * the first play command.
     */
    public static String title;
    public static String artist;
    public static String album;
    public static MediaPlayer player;

    /** Seeks to the "payload" extra, in ms. */
    private final BroadcastReceiver seekReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (player != null) {
                // The payload is the target position in milliseconds as a decimal string, for
                // example "3000".
                player.seekTo(Integer.parseInt(intent.getStringExtra("payload")));
            }
        }
    };

    /**
     * startService creates the service if needed and delivers this intent to onStartCommand, which
     * reads the extras under the same names.
     */
    public static void sendCommand(Context context, String command, String title, String artist, String album) {
        context.startService(new Intent(context, PlayerService.class).setAction(command)
                .putExtra("title", title).putExtra("artist", artist).putExtra("album", album));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy, so seeks are heard exactly while the
        // service exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(seekReceiver, new IntentFilter("seek_to"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Other actions do nothing apart from returning the start mode.
        if ("play".equals(intent.getAction())) {
            title = intent.getStringExtra("title");
            artist = intent.getStringExtra("artist");
            album = intent.getStringExtra("album");
            // Each title-and-album match calls play, and each call replaces the previous player,
            // so the last match is the one that plays. With no match, the fields change but the
            // old player keeps running.
            for (PlaylistItem item : PlaylistItem.load(this)) {
                if (item.title.equals(title) && item.album.equals(album)) {
                    play(item.path);
                }
            }
        }
        // The system will not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    private void play(String path) {
        // Releasing first keeps at most one MediaPlayer alive.
        release();
        player = new MediaPlayer();
        // openFd needs the asset to be stored uncompressed. The start offset and length bound the
        // track inside the package file.
        try (AssetFileDescriptor fd = getAssets().openFd(path)) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // prepare is synchronous, so start only runs once the data is ready.
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(seekReceiver);
        // Stopping the service, as the sleep timer does, releases the player and clears the static
        // field.
        release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
