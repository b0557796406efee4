/*
 * Click handler that hands off to the home activity's refreshHome; the clicked view itself is not
 * used.
 */
package app.ui.listeners;

import android.view.View;

import dev.rawa2i3.hadi2a.audio.Activities.ActivityHome;

public class HomeActionListener implements View.OnClickListener {

    public final ActivityHome home;

    public HomeActionListener(ActivityHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        home.refreshHome();
    }
}
