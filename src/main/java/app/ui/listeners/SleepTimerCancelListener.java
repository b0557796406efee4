/*
 * Cancels a pending sleep-timer alarm, clears the stored timer, updates the sleep icon, and closes
 * the bottom dialog.
 */
package app.ui.listeners;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import dev.rawa2i3.hadi2a.audio.Activities.ActivityPlayer;
import dev.rawa2i3.hadi2a.audio.PlayerServices.SleepTimeReceiver;
import dev.rawa2i3.hadi2a.audio.R;

public class SleepTimerCancelListener implements View.OnClickListener {

    public final ActivityPlayer player;

    public SleepTimerCancelListener(ActivityPlayer activity) {
        player = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(player.getApplicationContext(), SleepTimeReceiver.class);
        // The rebuilt PendingIntent matches the scheduled one only when its request code and
        // intent equal those used when the alarm was set; the code is read from sleepTimeID and
        // defaults to 0.
        int lastId = player.prefs.preferences.getInt("sleepTimeID", 0);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(player.getApplicationContext(), lastId, intent, PendingIntent.FLAG_ONE_SHOT);
        final AlarmManager alarmManager = (AlarmManager) player.getSystemService(Context.ALARM_SERVICE);


        // Both the PendingIntent and the alarm registration are cancelled, so the scheduled
        // broadcast cannot fire through either one.
        pendingIntent.cancel();
        alarmManager.cancel(pendingIntent);
        player.prefs.saveSleepTimer(false, 0, 0);

        // The icon follows whatever isSleepTimerSet reports after the reset above.
        if (player.prefs.isSleepTimerSet()) {
            player.sleepIcon.setImageResource(R.drawable.active_brod_enable);
        } else {
            player.sleepIcon.setImageResource(R.drawable.active_brod);
        }
        player.bottomDialog.dismiss();
    }
}
