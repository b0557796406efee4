package widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** Picks the sleep-timer minutes, up to three hours. */
public class ProgressPicker extends SeekBar {

    public ProgressPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(180);
    }
}
