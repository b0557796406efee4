/*
 * Applies the SECONDARY option, calls onOptionChosen, and then cancels the options dialog, so
 * player.optionsDialog must still be set when this is clicked.
 */
package app.ui.listeners;

import android.view.View;

import data.ActionType;
import dev.rawa2i3.hadi2a.audio.Activities.ActivityPlayer;

public class PlayerSecondaryOptionListener implements View.OnClickListener {

    public final ActivityPlayer player;

    public PlayerSecondaryOptionListener(ActivityPlayer activity) {
        player = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityPlayer.applyOption(player, ActionType.SECONDARY);
        player.onOptionChosen();
        player.optionsDialog.cancel();
    }
}
