/*
 * Click handler that cancels the list activity's dialog first and then rebuilds the list through
 * the static refreshList helper.
 */
package app.ui.listeners;

import android.view.View;

import dev.rawa2i3.hadi2a.audio.Activities.ActivityList;

public class DialogDismissListener implements View.OnClickListener {

    public final ActivityList list;

    public DialogDismissListener(ActivityList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        list.dialog.cancel();
        ActivityList.refreshList(list);
    }
}
