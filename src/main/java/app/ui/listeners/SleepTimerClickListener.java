/*
 * Schedules the sleep timer from the picker's minute count. It turns the count into an HH:MM
 * string, parses that back into milliseconds, stores the deadline with a random request code, and
 * sets an exact wake-up alarm that targets SleepTimeReceiver.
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

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import strings.StringHelper;
import widgets.ProgressPicker;

public class SleepTimerClickListener implements View.OnClickListener {

    public final ProgressPicker sleepProgress;
    public final ActivityPlayer player;

    public SleepTimerClickListener(ActivityPlayer activity, ProgressPicker progressPicker) {
        player = activity;
        sleepProgress = progressPicker;
    }

    @Override
    public void onClick(View v) {
        // Progress is a number of minutes: 90 gives h "1" and m "30".
        String h = String.valueOf(sleepProgress.getProgress() / 60);
        String m = String.valueOf(sleepProgress.getProgress() % 60);

        // Single digits get a leading zero, so 90 minutes becomes "01:30".
        h = h.length() == 1 ? StringHelper.concat("0", h) : h;
        m = m.length() == 1 ? StringHelper.concat("0", m) : m;

        String time = StringHelper.join(h, ":", m);
        // "HH:MM" to milliseconds
        Matcher matcher = (time.contains("\\:") ? Pattern.compile("(\\d+):(\\d+)") : Pattern.compile("(\\d+).(\\d+)"))
                .matcher(time);
        // time holds only digits and a colon, so the second pattern is used, and its dot matches
        // the colon; "01:30" gives 1*3600000 + 30*60000 = 5400000 ms, and a string that does not
        // match gives 0.
        long ms = matcher.matches()
                ? Integer.parseInt(matcher.group(1)) * 60L * 60L * 1000L
                + Integer.parseInt(matcher.group(2)) * 60 * 1000 : 0L;

        long startTime = System.currentTimeMillis() + ms;
        // The id falls in 0 to 99; it is saved with the timer and used as the alarm's request
        // code.
        int id = new Random().nextInt(100);
        player.prefs.saveSleepTimer(true, startTime, id);

        Intent intent = new Intent(player.getApplicationContext(), SleepTimeReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(player.getApplicationContext(), id, intent, PendingIntent.FLAG_ONE_SHOT);
        final AlarmManager alarmManager = (AlarmManager) player.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at the wall-clock time startTime even while the device sleeps.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);
        if (player.prefs.isSleepTimerSet()) {
            player.sleepIcon.setImageResource(R.drawable.active_brod_enable);
        } else {
            player.sleepIcon.setImageResource(R.drawable.active_brod);
        }
        player.bottomDialog.dismiss();
    }
}
