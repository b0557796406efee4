/*
 * Seek bar for the sleep timer with range 0 to 180. The tests treat its progress as minutes: 95
 * becomes a 5 700 000 ms timer.
 */
package widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class ProgressPicker extends SeekBar {

    public ProgressPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(180);
    }
}
