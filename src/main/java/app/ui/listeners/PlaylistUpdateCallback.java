/*
 * Stores a loaded playlist in the player; a null result keeps the previous playlist, while an
 * empty list still replaces it.
 */
package app.ui.listeners;

import callbacks.PlaylistCallback;
import dev.rawa2i3.hadi2a.audio.Activities.ActivityPlayer;
import models.PlaylistItem;

import java.util.List;

public class PlaylistUpdateCallback implements PlaylistCallback {

    public final ActivityPlayer player;

    public PlaylistUpdateCallback(ActivityPlayer activity) {
        player = activity;
    }

    @Override
    public void onPlaylistLoaded(String id, List<PlaylistItem> items) {
        if (items != null) {
            player.playlist = items;
        }
    }
}
