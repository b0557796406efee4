/*
 * Applies the PRIMARY option to the player and cancels the options dialog; unlike the SECONDARY
 * and TERTIARY handlers, it does not call onOptionChosen.
 */
package app.ui.listeners;

import android.view.View;

import data.ActionType;
import dev.rawa2i3.hadi2a.audio.Activities.ActivityPlayer;

public class PlayerPrimaryOptionListener implements View.OnClickListener {

    public final ActivityPlayer player;

    public PlayerPrimaryOptionListener(ActivityPlayer activity) {
        player = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityPlayer.applyOption(player, ActionType.PRIMARY);
        player.optionsDialog.cancel();
    }
}
