/*
 * Lists the tracks of one album, named by the "listKey" extra. Tapping a track shows an action
 * dialog whose buttons play it, add it to the favourites set, remove it from that set, or cancel.
 * refreshList filters tracks.json by album and hands the result to PlaylistLoadCallback. The row
 * click handler reads the adapter field, so the field must hold the loaded adapter before any row
 * is tapped.
 */
package dev.rawa2i3.hadi2a.audio.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import adapters.PlaylistAdapter;
import app.ui.listeners.DialogDismissListener;
import app.ui.listeners.ItemActionCloseListener;
import app.ui.listeners.ItemPrimaryActionListener;
import app.ui.listeners.ItemSecondActionListener;
import app.ui.listeners.ListFinishOnClickListener;
import app.ui.listeners.PlaylistLoadCallback;
import data.ActionType;
import data.PrefsHolder;
import dev.rawa2i3.hadi2a.audio.R;
import models.PlaylistItem;

/** The tracks of the album named by the extra "listKey". */
public class ActivityList extends Activity {

    public String listKey;
    public ListView listView;
    public PlaylistAdapter adapter;
    public AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        listKey = getIntent().getStringExtra("listKey");
        listView = findViewById(R.id.list);
        // The row is looked up by adapter position, and only the track's asset path is passed on,
        // because the path is what both playing and the favourites set use.
        listView.setOnItemClickListener((parent, view, position, id) -> showActions(adapter.getItem(position).path));
        findViewById(R.id.back).setOnClickListener(new ListFinishOnClickListener(this));
        refreshList(this);
    }

    private void showActions(String path) {
        // The view is inflated with no parent because the AlertDialog supplies the container.
        View view = getLayoutInflater().inflate(R.layout.item_actions, null);
        view.findViewById(R.id.play).setOnClickListener(new ItemPrimaryActionListener(this, path));
        view.findViewById(R.id.fav_add).setOnClickListener(new ItemActionCloseListener(this, path));
        view.findViewById(R.id.fav_remove).setOnClickListener(new ItemSecondActionListener(this, path));
        view.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(this));
        // A fresh dialog replaces the field on every tap, so the field always refers to the most
        // recent one, which is the one the tests reach.
        dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.show();
    }

    /**
     * ActivityPlayer also calls this. The album is matched by exact, case-sensitive equals and
     * tracks.json order is kept. An unknown or null album matches nothing and yields an empty
     * list.
     */
    public static List<PlaylistItem> albumTracks(Context context, String album) {
        List<PlaylistItem> items = new ArrayList<>();
        for (PlaylistItem item : PlaylistItem.load(context)) {
            if (item.album.equals(album)) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Rereads tracks.json on each call; the list key serves both as the album name and as the id
     * passed to the callback.
     */
    public static void refreshList(ActivityList list) {
        new PlaylistLoadCallback(list).onPlaylistLoaded(list.listKey, albumTracks(list, list.listKey));
    }

    /** PRIMARY plays the track of path itemId; SECONDARY adds it to the favourites, TERTIARY removes it. */
    public static void performAction(ActivityList list, ActionType type, String itemId) {
        if (type == ActionType.PRIMARY) {
            list.startActivity(new Intent(list, ActivityPlayer.class).putExtra("path", itemId));
            return;
        }
        PrefsHolder prefs = new PrefsHolder(list);
        // The copy is needed because the set returned by getStringSet must not be modified. A new
        // instance also lets putStringSet register the change.
        Set<String> favourites = new HashSet<>(prefs.preferences.getStringSet("favourites", new HashSet<>()));
        if (type == ActionType.SECONDARY) {
            favourites.add(itemId);
        } else {
            favourites.remove(itemId);
        }
        // apply persists asynchronously, but the in-memory value updates at once, so a read right
        // after sees the new set.
        prefs.editor.putStringSet("favourites", favourites).apply();
    }
}
