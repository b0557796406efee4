/*
 * Robolectric tests of ActivityList and ActivityFavourite against the bundled tracks.json, where
 * row 0 of Alerts is Bell at audio/bell.wav. The favourites set is read back from the same
 * SharedPreferences the screens use.
 */
package dev.rawa2i3.hadi2a.audio.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import data.PrefsHolder;
import dev.rawa2i3.hadi2a.audio.R;

/** The album and favourites screens. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListTest {

    private static ActivityList open(String album) {
        return Robolectric.buildActivity(ActivityList.class, new Intent().putExtra("listKey", album)).setup().visible().get();
    }

    /**
     * Taps the first track and then one dialog button, and requires that every button, cancel
     * included, closes the dialog.
     */
    private static void tap(ActivityList list, int button) {
        shadowOf(list.listView).performItemClick(0);
        list.dialog.findViewById(button).performClick();
        assertFalse(list.dialog.isShowing());
    }

    @Test
    public void listsTheAlbumAndItsTrackDialogAddsRemovesAndPlays() {
        ActivityList list = open("Alerts");
        // The loading view must be hidden once the list has been filled.
        assertEquals(View.GONE, list.findViewById(R.id.loading).getVisibility());
        assertEquals("Bell", list.adapter.getItem(0).title);
        assertEquals(2, list.listView.getCount());
        PrefsHolder prefs = new PrefsHolder(list);
        tap(list, R.id.fav_add);
        // The null default makes the assertion fail if nothing was saved.
        assertEquals(Set.of("audio/bell.wav"), prefs.preferences.getStringSet("favourites", null));
        tap(list, R.id.fav_remove);
        // Removing must leave an empty saved set, not a missing key.
        assertEquals(Set.of(), prefs.preferences.getStringSet("favourites", null));
        tap(list, R.id.cancel);
        tap(list, R.id.play);
        assertEquals("audio/bell.wav", shadowOf(list).getNextStartedActivity().getStringExtra("path"));
        list.findViewById(R.id.back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void favouritesListsSavedTracksAndBackCloses() {
        ActivityList list = open("Calm");
        // The favourites are written before ActivityFavourite starts, because its onResume reads
        // them.
        new PrefsHolder(list).editor.putStringSet("favourites", Set.of("audio/rain.wav", "audio/beep.wav")).apply();
        ActivityFavourite favourite = Robolectric.buildActivity(ActivityFavourite.class).setup().visible().get();
        // Both saved paths match tracks, so both rows show.
        assertEquals(2, favourite.listView.getCount());
        // Row 1 is beep because rows follow tracks.json order, in which rain comes before beep.
        shadowOf(favourite.listView).performItemClick(1);
        assertEquals("audio/beep.wav", shadowOf(favourite).getNextStartedActivity().getStringExtra("path"));
        favourite.findViewById(R.id.back).performClick();
        assertTrue(favourite.isFinishing());
    }
}
