/*
 * Updates a text view with the sleep timer's remaining time; when no timer is set, the text is
 * left as it is rather than cleared.
 */
package app.ui.listeners;

import android.widget.TextView;

import dev.rawa2i3.hadi2a.audio.Activities.ActivityPlayer;

public final class ProgressTextUpdater implements Runnable {

    public final TextView textView;
    public final ActivityPlayer player;

    public ProgressTextUpdater(ActivityPlayer newPlayer, TextView tView) {
        player = newPlayer;
        textView = tView;
    }

    @Override
    public final void run() {
        if (player.prefs.isSleepTimerSet()) {
            player.setRemainingText(textView, player.prefs.getRemainingTime());
        }
    }
}
