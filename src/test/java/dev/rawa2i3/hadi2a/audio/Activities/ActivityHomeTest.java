/*
 * Robolectric tests of the launcher. The privacy dialog must survive Back and close only through
 * its accept button, after which a new launch shows none. A tapped album row shrinks, returns to
 * full size after 100 ms, and opens ActivityList with its album as listKey. The tests rely on the
 * bundled tracks.json, whose second album is "Alerts".
 */
package dev.rawa2i3.hadi2a.audio.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import dev.rawa2i3.hadi2a.audio.R;

/** Starts the app from its launcher. */
@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {

    @Test
    public void privacyDialogStaysUntilAccepted() {
        ActivityHome home = Robolectric.setupActivity(ActivityHome.class);
        // Back on a non-cancelable dialog is ignored, so the dialog must still be showing.
        home.privacyDialog.onBackPressed();
        assertTrue(home.privacyDialog.isShowing());
        home.privacyDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(home.privacyDialog.isShowing());
        // Accepting must also record personalized consent with the consent library.
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(home).getConsentStatus());
        // A second launch reads the saved preference, so no dialog is built and the field stays
        // null.
        assertNull(Robolectric.setupActivity(ActivityHome.class).privacyDialog);
    }

    @Test
    public void albumOpensItsListAndFavouritesOpen() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().visible().get();
        ListView albums = home.findViewById(R.id.albums);
        // The refresh button runs before the rows are read, so the checks cover the list as it
        // stands after a refresh.
        home.findViewById(R.id.refresh).performClick();
        shadowOf(albums).populateItems();
        // The row view is captured before the click so its scale can be checked afterwards.
        View row = albums.getChildAt(1);
        shadowOf(albums).performItemClick(1);
        assertEquals(0.9f, row.getScaleX(), 0);
        // Advancing the main-looper clock by 100 ms runs the posted scale reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1f, row.getScaleX(), 0);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityList.class.getName(), opened.getComponent().getClassName());
        assertEquals("Alerts", opened.getStringExtra("listKey"));

        home.findViewById(R.id.favourites).performClick();
        assertEquals(ActivityFavourite.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
