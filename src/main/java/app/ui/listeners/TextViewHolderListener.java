/*
 * Holds a TextView for the TextHolder interface; the activity argument is ignored, and no
 * interface methods are overridden.
 */
package app.ui.listeners;

import android.widget.TextView;

import dev.rawa2i3.hadi2a.audio.Activities.ActivityPlayer;
import widgets.TextHolder;

public class TextViewHolderListener implements TextHolder {

    public final TextView textView;

    public TextViewHolderListener(ActivityPlayer activity, TextView view) {
        textView = view;
    }

}
