/*
 * Records that the user accepted the privacy notice, sets ad consent to personalized, and closes
 * the privacy dialog if one exists.
 */
package app.ui.listeners;

import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import data.PrefsHolder;
import dev.rawa2i3.hadi2a.audio.Activities.ActivityHome;

public class PrivacyAcceptListener implements View.OnClickListener {

    public final ActivityHome home;

    public PrivacyAcceptListener(ActivityHome activity) {
        home = activity;
    }

    @Override
    public void onClick(View view) {
        PrefsHolder prefs = home.prefs;
        prefs.editor.putBoolean("AcceptPrivacy", true);
        prefs.editor.apply();
        // A failure to set consent is only printed, so the preference stays saved and the dialog
        // still closes.
        try {
            ConsentInformation
                    .getInstance(home.getApplicationContext())
                    .setConsentStatus(ConsentStatus.PERSONALIZED, "programmatic");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The null check covers a click that arrives when no privacy dialog was created.
        if (home.privacyDialog != null) {
            home.privacyDialog.cancel();
        }
    }
}
