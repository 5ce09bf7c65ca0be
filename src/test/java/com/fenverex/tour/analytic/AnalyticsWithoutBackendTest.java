/*
 * Drives the tour detail screen and the main screen under Robolectric, each test starting from a
 * free trial. The first test adds tours one at a time and reopens the detail screen after each
 * step. The rating prompt stays hidden at nine tours and shows its nudge at the tenth. Declining
 * leads to a feedback question, and accepting that starts a mail. Reopening the same tour then
 * shows no prompt. The second test checks that the main screen's info banner stays gone. Each
 * activity is built anew through Robolectric, so what carries over between openings is app state,
 * not the activity.
 */
package com.fenverex.tour.analytic;

import static com.fenverex.tour.testing.Tours.category;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Tours;
import com.fenverex.tour.ui.NavigationDrawerActivity;
import com.fenverex.tour.ui.details.TourDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class AnalyticsWithoutBackendTest {

    @Test
    public void ratingPromptAfterTenToursAsksOnceAndReportsTheAnswer() throws Exception {
        Tours.freeTrial();
        AppApplication app = Tours.app();
        // Tours start 30 hours back and are one hour apart, each lasting 30 minutes, so all ten
        // lie in the past. For example, the tenth tour runs from 21 hours ago to 20.5 hours ago.
        long start = System.currentTimeMillis() - 30 * 3600_000L;
        Tour last = null;
        for (int i = 0; i < 9; i++) {
            // The third argument grows by 1,000 per tour while the fourth stays 1,000, so each
            // tour's values follow on from the one before.
            last = Tours.add(start + i * 3600_000L, start + i * 3600_000L + 1800_000, i * 1_000, 1_000, category(0));
        }
        // With nine tours the whole prompt layout is gone, not just its nudge.
        assertEquals(View.GONE, open(app, last).findViewById(R.id.irr_layout).getVisibility());

        last = Tours.add(start + 9 * 3600_000L, start + 9 * 3600_000L + 1800_000, 9_000, 1_000, category(0));
        TourDetailActivity detail = open(app, last);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.irr_nudge_layout).getVisibility());
        // "not really" leads to the feedback question; accepting opens a mail to the support address
        detail.findViewById(R.id.irr_nudge_decline_btn).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.irr_feedback_layout).getVisibility());
        detail.findViewById(R.id.irr_feedback_accept_btn).performClick();
        // The click's follow-up work is posted to the main looper, and idling it lets that work
        // run before the layout and the started activity are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, detail.findViewById(R.id.irr_layout).getVisibility());
        // The started activity carries the mail intent as its EXTRA_INTENT, so the mail is wrapped
        // in another intent rather than started directly.
        Intent mail = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + app.getString(R.string.contact_email), mail.getDataString());

        // A fresh detail screen for the same tenth tour shows no prompt once it has been answered,
        // which is the "asks once" of the test name.
        assertEquals(View.GONE, open(app, last).findViewById(R.id.irr_layout).getVisibility());
    }

    @Test
    public void remoteConfigWithoutBackendShowsNoInfoBanner() throws Exception {
        Tours.freeTrial();
        NavigationDrawerActivity main = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.layoutInfoBanner).getVisibility());
    }

    /**
     * setup() runs the activity up to resumed and visible, so its views are laid out and clickable
     * when it returns.
     */
    private static TourDetailActivity open(AppApplication app, Tour tour) {
        Intent intent = new Intent(app, TourDetailActivity.class).putExtra("tourId", tour.getId());
        return Robolectric.buildActivity(TourDetailActivity.class, intent).setup().get();
    }
}
