/*
 * Wraps the app's private SharedPreferences file, named after the package, with one shared editor.
 * The sleep timer is stored under three keys: whether it is set, its trigger time in epoch
 * milliseconds, and an id.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHolder {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PrefsHolder(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void saveSleepTimer(boolean set, long time, int id) {
        // All three values go through one apply, so they change together.
        editor.putBoolean("sleepTimer", set).putLong("sleepTime", time).putInt("sleepTimeID", id).apply();
    }

    public boolean isSleepTimerSet() {
        return preferences.getBoolean("sleepTimer", false);
    }

    /** The saved alarm time less now, in milliseconds. */
    public long getRemainingTime() {
        // The result is negative once the trigger time has passed.
        return preferences.getLong("sleepTime", 0) - System.currentTimeMillis();
    }
}
