/*
 * Runs the PRIMARY action for the bound item id and cancels the dialog; unlike the other two item
 * handlers, it does not call refreshList afterwards.
 */
package app.ui.listeners;

import android.view.View;

import data.ActionType;
import dev.rawa2i3.hadi2a.audio.Activities.ActivityList;

public class ItemPrimaryActionListener implements View.OnClickListener {

    public final ActivityList list;
    public final String itemId;

    public ItemPrimaryActionListener(ActivityList list, String itemId) {
        this.list = list;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View view) {
        ActivityList.performAction(list, ActionType.PRIMARY, itemId);
        list.dialog.cancel();
    }
}
