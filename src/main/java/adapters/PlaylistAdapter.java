/*
 * Wraps a list of PlaylistItem rows in the platform's one-line row layout, whose text comes from
 * each item's toString, so every row shows the track title; listKey records which list the rows
 * came from.
 */
package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import callbacks.AdapterItemCallback;
import callbacks.ListAdapterCallback;
import models.PlaylistItem;

public class PlaylistAdapter extends ArrayAdapter<PlaylistItem> {

    public final String listKey;
    public ListAdapterCallback listCallback;
    public AdapterItemCallback itemCallback;

    public PlaylistAdapter(Context context, List<PlaylistItem> items, String listKey) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.listKey = listKey;
    }
}
