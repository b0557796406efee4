/*
 * Shows the tracks whose asset paths are in the saved "favourites" set, and opens the player for a
 * tapped track. onCreate wires the views once. onResume rebuilds the list from tracks.json each
 * time the screen comes back, so favourites changed on other screens appear on return. Rows keep
 * tracks.json order, not the order in which tracks were added.
 */
package dev.rawa2i3.hadi2a.audio.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import adapters.PlaylistAdapter;
import app.ui.listeners.FavouriteListenerStub;
import app.ui.listeners.FinishOnClickListener;
import callbacks.FavouriteCallback;
import data.PrefsHolder;
import dev.rawa2i3.hadi2a.audio.R;
import models.PlaylistItem;

public class ActivityFavourite extends Activity {

    public FavouriteCallback favouriteCallback;
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        favouriteCallback = new FavouriteListenerStub(this);
        findViewById(R.id.back).setOnClickListener(new FinishOnClickListener(this));
        listView = findViewById(R.id.list);
        // The tapped row's item is read back from the adapter, and its asset path becomes the
        // "path" extra that ActivityPlayer reads.
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, ActivityPlayer.class)
                        .putExtra("path", ((PlaylistItem) parent.getItemAtPosition(position)).path)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing key yields the empty default, so the list is empty and nothing fails.
        Set<String> favourites = new PrefsHolder(this).preferences.getStringSet("favourites", new HashSet<>());
        List<PlaylistItem> items = new ArrayList<>();
        for (PlaylistItem item : PlaylistItem.load(this)) {
            if (favourites.contains(item.path)) {
                items.add(item);
            }
        }
        listView.setAdapter(new PlaylistAdapter(this, items, "favourites"));
    }
}
