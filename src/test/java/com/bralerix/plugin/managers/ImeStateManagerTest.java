/*
 * Robolectric tests that drive the ImeStateManager singleton through a faked package manager,
 * input method list and default-input-method setting, checking which State subclass and package
 * name getState returns. install and addInputMethod are public so other tests reuse the same
 * device setup. stateOf replaces the keyboard list before every query, so no result depends on a
 * list from an earlier call. The cases cover an empty list, a missing keyboard, a version too low,
 * a keyboard that isn't default, and a ready one.
 */
package com.bralerix.plugin.managers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.bralerix.plugin.models.KeyboardInfo;
import com.bralerix.plugin.state.EmptyState;
import com.bralerix.plugin.state.InactiveState;
import com.bralerix.plugin.state.LowVersionState;
import com.bralerix.plugin.state.NotInstalledState;
import com.bralerix.plugin.state.State;
import com.bralerix.plugin.state.StickerReadyState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ImeStateManagerTest {

    private static final String EMOJI = "com.ikeyboard.emoji";
    private static final String PETAL = "com.ikeyboard.theme.petal";

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs a package labelled "Keyboard " + its name at the given version code. */
    public static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // This label is what AppUtils.getApplicationName returns in AppUtilsTest.
        info.applicationInfo.nonLocalizedLabel = "Keyboard " + packageName;
        shadowOf(context().getPackageManager()).installPackage(info);
    }

    /** Lists an input method of the package and, when isDefault, makes it the default one. */
    public static void addInputMethod(String packageName, boolean isDefault) {
        InputMethodInfo ime = new InputMethodInfo(packageName, packageName + ".Ime", "ime", null);
        InputMethodManager manager = context().getSystemService(InputMethodManager.class);
        // Replaces the whole input method list with this one entry, so a later call drops any
        // method added before.
        shadowOf(manager).setInputMethodInfoList(Collections.singletonList(ime));
        // A null value clears the default, leaving the method listed but not default.
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                isDefault ? ime.getId() : null);
    }

    private static State stateOf(KeyboardInfo... keyboards) {
        ImeStateManager.getInstance().setKeyboardInfos(new ArrayList<>(Arrays.asList(keyboards)));
        return ImeStateManager.getInstance().getState(context());
    }

    private static void assertState(Class<? extends State> type, String packageName, State state) {
        assertEquals(type, state.getClass());
        assertEquals(packageName, state.packageName);
    }

    @Test
    public void emptyListGivesEmptyState() {
        assertState(EmptyState.class, null, stateOf());
    }

    @Test
    public void notInstalledReportsFirstSortedAndSkipsPetal() {
        KeyboardInfo petal = new KeyboardInfo(PETAL, 1);
        KeyboardInfo emoji = new KeyboardInfo(EMOJI, 0);
        // Emoji has priority 0 and petal 1, so emoji is reported although it is passed second.
        assertState(NotInstalledState.class, EMOJI, stateOf(petal, emoji));

        // Making petal installed, at its supported version and default changes nothing: the report
        // stays on emoji, the first keyboard by priority.
        install(PETAL, 100);
        addInputMethod(PETAL, true);
        assertState(NotInstalledState.class, EMOJI, stateOf(petal, emoji));
    }

    @Test
    public void versionBelowSupportedIsLowVersion() {
        install(EMOJI, 99);
        // 99 is one below the 100 that ImeVersionConfig lists for emoji.
        assertState(LowVersionState.class, EMOJI, stateOf(new KeyboardInfo(EMOJI, 0)));
    }

    @Test
    public void defaultInputMethodDecidesInactiveOrReady() {
        install(EMOJI, 100);
        addInputMethod(EMOJI, false);
        assertState(InactiveState.class, EMOJI, stateOf(new KeyboardInfo(EMOJI, 0)));

        // A second call makes the same method the default, moving the result from InactiveState to
        // StickerReadyState.
        addInputMethod(EMOJI, true);
        assertState(StickerReadyState.class, EMOJI, stateOf(new KeyboardInfo(EMOJI, 0)));
    }

    @Test
    public void lowerPriorityInstalledKeyboardWins() {
        String other = "com.example.keyboard";
        install(EMOJI, 100);
        install(other, 1);
        addInputMethod(other, true);
        // Other has priority 0 and beats emoji at 1; its version 1 passes because ImeVersionConfig
        // gives 0 for an unlisted package.
        assertState(StickerReadyState.class, other, stateOf(new KeyboardInfo(EMOJI, 1), new KeyboardInfo(other, 0)));
    }
}
