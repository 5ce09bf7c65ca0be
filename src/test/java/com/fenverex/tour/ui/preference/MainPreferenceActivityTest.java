/*
 * Drives the settings hub through its buttons and checks the intent each one starts, following the
 * help and about screens one step further. Handlers are registered with the package manager first.
 * The click helper then takes each click's started intent from the activity's queue. Help and
 * about are built from the intent the hub produced, so any extras the hub sets reach them. The
 * feedback and share intents arrive wrapped, and are unpacked from EXTRA_INTENT before they are
 * checked.
 */
package com.fenverex.tour.ui.preference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebView;

import com.fenverex.tour.R;
import com.fenverex.tour.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(AppTestRunner.class)
public class MainPreferenceActivityTest {

    @Test
    public void hubOpensSettingsHelpAboutFeedbackRateAndShare() throws Exception {
        // The device has a browser and an app to share text with.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit intents started as activities match only filters that carry CATEGORY_DEFAULT,
        // so both filters add it.
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        ComponentName browser = new ComponentName("device.browser", "device.browser.Main");
        ComponentName messenger = new ComponentName("device.messenger", "device.messenger.Main");
        packages.addActivityIfNotPresent(browser);
        packages.addIntentFilterForActivity(browser, web);
        packages.addActivityIfNotPresent(messenger);
        packages.addIntentFilterForActivity(messenger, send);

        // setup() takes the activity through create, start and resume, so its views and click
        // listeners exist before the first click.
        Activity hub = Robolectric.buildActivity(MainPreferenceActivity.class).setup().get();
        assertEquals(CategoriesActivity.class.getName(), click(hub, R.id.categories).getComponent().getClassName());
        assertEquals(NotificationPreferenceActivity.class.getName(),
                click(hub, R.id.notifications).getComponent().getClassName());

        Activity help = Robolectric.buildActivity(HelpActivity.class, click(hub, R.id.help)).setup().get();
        assertEquals(help.getString(R.string.help_url),
                shadowOf((WebView) help.findViewById(R.id.helpWebView)).getLastLoadedUrl());

        Activity about = Robolectric.buildActivity(AboutActivity.class, click(hub, R.id.aboutTour)).setup().get();
        // The privacy link is checked one screen deeper: the about screen's own click starts an
        // intent whose data is the parsed privacy URL string.
        assertEquals(Uri.parse(about.getString(R.string.privacy_url)), click(about, R.id.textPrivacyPolicy).getData());

        Intent mail = click(hub, R.id.feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + hub.getString(R.string.contact_email), mail.getDataString());

        Intent rate = click(hub, R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate link is the store URL string with the package name appended directly, with no
        // separator between them.
        assertEquals(hub.getString(R.string.playstore_url) + hub.getPackageName(), rate.getDataString());

        Intent share = click(hub, R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(hub.getString(R.string.playstore_share_text) + hub.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Clicks the view and pops the next intent the activity started. Each click therefore reads
     * only its own intent. A click that started nothing returns null, and the caller fails when it
     * dereferences the result.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
