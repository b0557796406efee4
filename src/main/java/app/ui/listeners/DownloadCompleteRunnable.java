/*
 * Posted when a download finishes: it shows a short toast and switches the player's download icon
 * to the completed image.
 */
package app.ui.listeners;

import android.widget.Toast;

import dev.rawa2i3.hadi2a.audio.Activities.ActivityPlayer;
import dev.rawa2i3.hadi2a.audio.R;

public final class DownloadCompleteRunnable implements Runnable {

    public final ActivityPlayer player;

    public DownloadCompleteRunnable(ActivityPlayer newPlayer) {
        player = newPlayer;
    }

    /**
     * This changes a view, so it must run on the main thread.
     */
    @Override
    public final void run() {
        Toast.makeText(
                player.getApplicationContext(),
                player.getString(R.string.download_is_done),
                Toast.LENGTH_SHORT).show();
        player.downloadIcon.setImageResource(R.drawable.ic_complet_download);
    }
}
