/*
 * Runs when the sleep alarm fires. It stops PlayerService, whose onDestroy releases the player,
 * and then saves the timer as unset with time 0 and id 0, so the player screen later shows no
 * active timer.
 */
package dev.rawa2i3.hadi2a.audio.PlayerServices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import data.PrefsHolder;

/** The sleep timer's alarm: stops the playback and saves the timer as off. */
public class SleepTimeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.stopService(new Intent(context, PlayerService.class));
        new PrefsHolder(context).saveSleepTimer(false, 0, 0);
    }
}
