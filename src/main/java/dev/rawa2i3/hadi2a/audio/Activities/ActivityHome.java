/*
 * The launcher lists each distinct album from tracks.json. A tapped album opens ActivityList and
 * the favourites button opens ActivityFavourite. Every creation also asks the consent library for
 * a consent update. A non-cancelable privacy dialog is shown on each creation until the
 * "AcceptPrivacy" preference is true.
 */
package dev.rawa2i3.hadi2a.audio.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.ads.consent.ConsentInformation;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import app.ui.listeners.ConsentUpdateListener;
import app.ui.listeners.HomeActionListener;
import app.ui.listeners.PrivacyAcceptListener;
import app.ui.listeners.ScaleResetRunnable;
import data.PrefsHolder;
import dev.rawa2i3.hadi2a.audio.R;
import models.PlaylistItem;

/** The launcher: the albums of tracks.json, and the privacy dialog until it is accepted. */
public class ActivityHome extends Activity {

    public PrefsHolder prefs;
    public AlertDialog privacyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        prefs = new PrefsHolder(this);
        ConsentInformation.getInstance(this).requestConsentInfoUpdate(new String[0], new ConsentUpdateListener(this));

        findViewById(R.id.refresh).setOnClickListener(new HomeActionListener(this));
        findViewById(R.id.favourites).setOnClickListener(
                v -> startActivity(new Intent(this, ActivityFavourite.class)));
        ListView albums = findViewById(R.id.albums);
        // The tapped row is shrunk to 90% as press feedback, and ScaleResetRunnable is posted on
        // that row for 100 ms later.
        albums.setOnItemClickListener((parent, view, position, id) -> {
            view.setScaleX(0.9f);
            view.setScaleY(0.9f);
            view.postDelayed(new ScaleResetRunnable(this, view), 100);
            // The album name itself is the listKey, and ActivityList keeps only the tracks whose
            // album equals it exactly.
            startActivity(new Intent(this, ActivityList.class)
                    .putExtra("listKey", (String) parent.getItemAtPosition(position)));
        });
        // The albums are filled before the privacy check, so they are already listed behind the
        // dialog.
        refreshHome();

        if (!prefs.preferences.getBoolean("AcceptPrivacy", false)) {
            privacyDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.privacy)
                    .setPositiveButton(R.string.accept, null)
                    .setCancelable(false)
                    .create();
            privacyDialog.show();
            // getButton returns null until the dialog has been shown, so show() must come first.
            // Setting the button's own OnClickListener replaces AlertDialog's click handling, so
            // whether the dialog closes is up to PrivacyAcceptListener.
            privacyDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new PrivacyAcceptListener(this));
        }
    }

    /**
     * Builds a new adapter on every call, rereading tracks.json each time.
     */
    public void refreshHome() {
        // LinkedHashSet drops repeated album names while keeping the order in which they first
        // appear in tracks.json.
        Set<String> albums = new LinkedHashSet<>();
        for (PlaylistItem item : PlaylistItem.load(this)) {
            albums.add(item.album);
        }
        ListView list = findViewById(R.id.albums);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>(albums)));
    }
}
