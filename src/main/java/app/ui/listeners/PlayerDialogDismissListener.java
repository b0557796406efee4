/*
 * Click handler that dismisses the player's bottom dialog without changing any other player state.
 */
package app.ui.listeners;

import android.view.View;

import dev.rawa2i3.hadi2a.audio.Activities.ActivityPlayer;

public class PlayerDialogDismissListener implements View.OnClickListener {

    public final ActivityPlayer player;

    public PlayerDialogDismissListener(ActivityPlayer activity) {
        player = activity;
    }

    @Override
    public void onClick(View v) {
        player.bottomDialog.dismiss();
    }
}
