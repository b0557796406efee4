/*
 * Click handler that closes the favourites activity by calling finish on it, which removes it from
 * the back stack.
 */
package app.ui.listeners;

import android.view.View;

import dev.rawa2i3.hadi2a.audio.Activities.ActivityFavourite;

public final class FinishOnClickListener implements View.OnClickListener {

    public final ActivityFavourite activity;

    public FinishOnClickListener(ActivityFavourite favourite) {
        activity = favourite;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
