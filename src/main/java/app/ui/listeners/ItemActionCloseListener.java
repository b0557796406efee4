/*
 * For one list item, runs the SECONDARY action, rebuilds the list so the change shows, and only
 * then cancels the activity's dialog.
 */
package app.ui.listeners;

import android.view.View;

import data.ActionType;
import dev.rawa2i3.hadi2a.audio.Activities.ActivityList;

public class ItemActionCloseListener implements View.OnClickListener {

    public final ActivityList list;
    public final String itemId;

    public ItemActionCloseListener(ActivityList list, String itemId) {
        this.list = list;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View view) {
        ActivityList.performAction(list, ActionType.SECONDARY, itemId);
        ActivityList.refreshList(list);
        list.dialog.cancel();
    }
}
