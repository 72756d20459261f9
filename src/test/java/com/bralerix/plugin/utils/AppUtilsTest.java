/*
 * Robolectric tests of the AppUtils store, browser and label helpers, read through the intents the
 * application records as started. getNextStartedActivity removes and returns the next recorded
 * intent, or null, so each read consumes one launch. checkActivities(true) makes a launch fail
 * when no activity resolves its intent, which forces the fallbacks; addViewHandler then supplies a
 * target for one of them.
 */
package com.bralerix.plugin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.bralerix.plugin.R;
import com.bralerix.plugin.managers.ImeStateManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private static final String PAGE = "market://details?id=com.ikeyboard.emoji";
    private static final String URL = "https://play.google.com/store/apps/details?id=com.ikeyboard.emoji";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers an activity with a VIEW filter for one data scheme; implicit startActivity calls
     * only match filters that carry the DEFAULT category.
     */
    private void addViewHandler(String packageName, String scheme) {
        ComponentName component = new ComponentName(packageName, packageName + ".ViewActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void gotoGooglePlayOpensTheStoreApp() {
        // Without activity checks the first attempt, aimed at the com.android.vending package, is
        // recorded.
        AppUtils.gotoGooglePlay(app, "com.ikeyboard.emoji");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(PAGE, intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());

        // An empty package name leads to no launch at all, not even a fallback.
        AppUtils.gotoGooglePlay(app, "");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void gotoGooglePlayFallsBackToAnyMarketThenToast() {
        shadowOf(app).checkActivities(true);
        // With no handler every attempt fails, and a toast with R.string.no_market is shown
        // instead.
        AppUtils.gotoGooglePlay(app, "com.ikeyboard.emoji");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.no_market), ShadowToast.getTextOfLatestToast());

        addViewHandler("com.example.market", "market");
        // With a market handler present, the fallback intent, which has no target package, is the
        // one started.
        AppUtils.gotoGooglePlay(app, "com.ikeyboard.emoji");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNull(intent.getPackage());
        assertEquals(PAGE, intent.getDataString());
    }

    @Test
    public void startGooglePlayOrByBrowserFallsBackToBrowser() {
        AppUtils.startGooglePlayOrByBrowser(app, URL);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The first try names an explicit store activity and carries the web URL as data.
        assertEquals(new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity"),
                intent.getComponent());
        assertEquals(URL, intent.getDataString());

        shadowOf(app).checkActivities(true);
        AppUtils.startGooglePlayOrByBrowser(app, URL);
        // With no handler both the explicit component and the browser fallback fail.
        assertNull(shadowOf(app).getNextStartedActivity());

        addViewHandler("com.example.browser", "https");
        AppUtils.startGooglePlayOrByBrowser(app, URL);
        intent = shadowOf(app).getNextStartedActivity();
        // The fallback is a plain VIEW intent with no component, resolved here by the https
        // handler.
        assertNull(intent.getComponent());
        assertEquals(URL, intent.getDataString());
    }

    @Test
    public void getApplicationNameGivesLabelOrNull() {
        ImeStateManagerTest.install("com.ikeyboard.emoji", 100);
        assertEquals("Keyboard com.ikeyboard.emoji", AppUtils.getApplicationName(app, "com.ikeyboard.emoji"));
        // A package that was never installed gives null.
        assertNull(AppUtils.getApplicationName(app, "com.ikeyboard.theme.petal"));
    }
}
