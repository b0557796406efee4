package app.ui.listeners;

import android.view.View;

import dev.rawa2i3.hadi2a.audio.Activities.ActivityPlayer;

public class DownloadOptionListener implements View.OnClickListener {

    public final ActivityPlayer player;

    public DownloadOptionListener(ActivityPlayer activity) {
        player = activity;
    }

    @Override
    public void onClick(View v) {
        // Saves the track under the current artist, closes the dialog, then calls onOptionChosen.
        player.downloadTrack(player.artist);
        player.optionsDialog.cancel();
        player.onOptionChosen();
    }
}
