/*
 * Click handler that dismisses the player's bottom dialog; it does exactly what
 * PlayerDialogDismissListener does.
 */
package app.ui.listeners;

import android.view.View;

import dev.rawa2i3.hadi2a.audio.Activities.ActivityPlayer;

public class PlayerDialogCloseListener implements View.OnClickListener {

    public final ActivityPlayer player;

    public PlayerDialogCloseListener(ActivityPlayer activity) {
        player = activity;
    }

    @Override
    public void onClick(View v) {
        player.bottomDialog.dismiss();
    }
}
