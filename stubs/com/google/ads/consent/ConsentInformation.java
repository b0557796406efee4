/* Stand-in for Google's ad-consent library, which no registry here serves: it asks no server. */
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {

    private static ConsentInformation instance;
    private ConsentStatus status = ConsentStatus.UNKNOWN;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public void setConsentStatus(ConsentStatus consentStatus, String source) {
        status = consentStatus;
    }

    public ConsentStatus getConsentStatus() {
        return status;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // Calls back synchronously and never reports failure, unlike the library's asynchronous
        // request.
        listener.onConsentInfoUpdated(status);
    }
}
