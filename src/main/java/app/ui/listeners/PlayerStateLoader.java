/*
 * Copies the current track's title, artist and album from PlayerService's static fields into the
 * player, shows the title, refreshes the player info, and sets the favourite icon.
 */
package app.ui.listeners;

import dev.rawa2i3.hadi2a.audio.Activities.ActivityPlayer;
import dev.rawa2i3.hadi2a.audio.PlayerServices.PlayerService;
import dev.rawa2i3.hadi2a.audio.R;

public final class PlayerStateLoader implements Runnable {

    public final ActivityPlayer player;

    public PlayerStateLoader(ActivityPlayer newPlayer) {
        player = newPlayer;
    }

    @Override
    public final void run() {
        player.songTitle = PlayerService.title;
        player.artist = PlayerService.artist;
        player.album = PlayerService.album;
        player.titleView.setText(player.songTitle);
        player.refreshPlayerInfo();
        // The favourite check needs the freshly copied title and artist, so it runs after they are
        // set; filePath is not updated here and keeps its earlier value.
        if (player.isFavourite(player.songTitle, player.artist, player.filePath)) {
            player.favIcon.setImageResource(R.drawable.add_fav);
        } else {
            player.favIcon.setImageResource(R.drawable.un_fav);
        }
    }
}
