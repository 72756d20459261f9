/*
 * Robolectric test that installs the emoji keyboard at version 100 as the default input method,
 * starts MainActivity, and reads the text view the activity set as its content.
 */
package com.bralerix.plugin;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.plugin.managers.ImeStateManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsStateOfInstalledDefaultKeyboard() {
        // Setup must come first, because onCreate works out the state once while the activity is
        // built.
        ImeStateManagerTest.install("com.ikeyboard.emoji", 100);
        ImeStateManagerTest.addInputMethod("com.ikeyboard.emoji", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("StickerReadyState com.ikeyboard.emoji", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
