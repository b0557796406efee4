/*
 * Sends a play command to PlayerService with the player's title, artist and album as they are when
 * run executes, not as they were when the runnable was built.
 */
package app.ui.listeners;

import dev.rawa2i3.hadi2a.audio.Activities.ActivityPlayer;
import dev.rawa2i3.hadi2a.audio.PlayerServices.PlayerService;

public final class PlayCommandRunnable implements Runnable {

    public final ActivityPlayer activityPlayer;

    public PlayCommandRunnable(ActivityPlayer player) {
        activityPlayer = player;
    }

    @Override
    public final void run() {
        PlayerService.sendCommand(activityPlayer.getApplicationContext(), "play", activityPlayer.songTitle, activityPlayer.artist, activityPlayer.album);
    }
}
