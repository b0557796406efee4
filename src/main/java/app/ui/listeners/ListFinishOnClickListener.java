/*
 * Click handler that finishes the list activity; the field is declared below the methods but is
 * still assigned once in the constructor.
 */
package app.ui.listeners;

import android.view.View;

import dev.rawa2i3.hadi2a.audio.Activities.ActivityList;

public final class ListFinishOnClickListener implements View.OnClickListener {

    public ListFinishOnClickListener(ActivityList newList) {
        list = newList;
    }

    @Override
    public final void onClick(View v) {
        list.finish();
    }

    public final ActivityList list;
}
