/*
 * When a playlist finishes loading, builds a PlaylistAdapter over its items keyed by the list's
 * listKey, attaches it to the list view, and swaps the loading indicator for the list.
 */
package app.ui.listeners;

import android.view.View;

import adapters.PlaylistAdapter;
import callbacks.AdapterItemCallback;
import callbacks.ListAdapterCallback;
import callbacks.PlaylistCallback;
import dev.rawa2i3.hadi2a.audio.Activities.ActivityList;
import dev.rawa2i3.hadi2a.audio.R;
import models.PlaylistItem;

import java.util.List;

public class PlaylistLoadCallback implements PlaylistCallback {

    public final ActivityList list;

    public PlaylistLoadCallback(ActivityList activity) {
        list = activity;
    }

    @Override
    public void onPlaylistLoaded(String id, List<PlaylistItem> items) {
        list.adapter = new PlaylistAdapter(list.getApplicationContext(), items, list.listKey);
        list.listView.setAdapter(list.adapter);
        list.listView.setVisibility(View.VISIBLE);
        list.findViewById(R.id.loading).setVisibility(View.GONE);

        // Both callbacks are anonymous classes that override nothing, so the interfaces' default
        // methods handle the adapter's events.
        list.adapter.listCallback = new ListAdapterCallback() {
        };
        list.adapter.itemCallback = new AdapterItemCallback() {
        };
    }
}
