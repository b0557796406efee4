/*
 * Receives consent-status update results and ignores them: the constructor keeps no reference to
 * the home activity, and both callbacks have empty bodies.
 */
package app.ui.listeners;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

import dev.rawa2i3.hadi2a.audio.Activities.ActivityHome;

public class ConsentUpdateListener implements ConsentInfoUpdateListener {

    public ConsentUpdateListener(ActivityHome home) {

    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {

    }

    @Override
    public void onFailedToUpdateConsentInfo(String s) {

    }
}
