/*
 * Puts a view back to normal size by setting both scale factors to 1; the home activity argument
 * is not stored.
 */
package app.ui.listeners;

import android.view.View;

import dev.rawa2i3.hadi2a.audio.Activities.ActivityHome;

public class ScaleResetRunnable implements Runnable {

    public final View view;

    public ScaleResetRunnable(ActivityHome home, View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setScaleX(1);
        view.setScaleY(1);
    }
}
