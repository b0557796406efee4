/*
 * Turns user drags on the seek bar into a seek_to broadcast that carries the new position.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import dev.rawa2i3.hadi2a.audio.Activities.ActivityPlayer;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final ActivityPlayer player;

    public SeekBarListener(ActivityPlayer activity) {
        player = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made in code arrive with fromUser false and are skipped, so the bar's
        // own playback updates do not trigger seeks.
        if (fromUser) {
            // For example, a drag to 42 sends the string "42" in the payload extra.
            String payload = progress + "";
            Intent intent = new Intent("seek_to");
            intent.putExtra("payload", payload);
            player.broadcaster.sendBroadcast(intent);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
