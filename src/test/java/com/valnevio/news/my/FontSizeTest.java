/*
 * Checks FontSizeSetActivity. The small and big choices change the preview's text size, and
 * confirming stores the choice, starts SplashActivity and finishes this screen.
 */
package com.valnevio.news.my;

import android.widget.TextView;

import com.evvanix.base.utils.PreferenceStore;
import com.valnevio.news.R;
import com.valnevio.news.ui.guide.SplashActivity;
import com.valnevio.news.ui.my.FontSizeSetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FontSizeTest extends MyTestBase {

    @Test
    public void fontSizeIsPreviewedStoredAndTheAppRestartsFromTheSplash() {
        FontSizeSetActivity activity = Robolectric.buildActivity(FontSizeSetActivity.class).setup().get();
        TextView preview = (TextView) activity.findViewById(R.id.stand_text);
        activity.findViewById(R.id.small).performClick();
        // The sizes are compared rather than fixed, so the check holds at any density: big must be
        // strictly larger than small.
        float small = preview.getTextSize();
        activity.findViewById(R.id.big).performClick();
        assertTrue(preview.getTextSize() > small);

        activity.findViewById(R.id.tv_sure).performClick();
        // Big was the last choice before confirming, and it is stored as 3 under "font_size".
        assertEquals(3, PreferenceStore.getInstance().getInt("font_size"));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
