/*
 * Checks that the main screen follows the app's broadcasts. Adding and deleting a tour raises and
 * restores the timeline's item count. A sync update shows the progress row with its text, and the
 * sync end hides it again. Each change arrives asynchronously, so every check waits through
 * Await.until instead of reading at once.
 */
package com.fenverex.tour.data;

import static com.fenverex.tour.testing.Tours.category;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Await;
import com.fenverex.tour.testing.Tours;
import com.fenverex.tour.ui.NavigationDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class BroadcastTest {

    @Test
    public void theTimelineHearsToursAndSyncProgress() throws Exception {
        Tours.freeTrial();
        AppApplication app = Tours.app();
        NavigationDrawerActivity main = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.listTours);
        // The adapter is set asynchronously after the activity starts, so the test waits for it
        // before reading the count.
        Await.until("empty timeline", () -> list.getAdapter() != null);
        // The count with no tours is the baseline. Later checks compare against it rather than
        // against zero.
        int empty = list.getAdapter().getItemCount();

        long now = System.currentTimeMillis();
        Tour tour = Tours.add(now - 3600_000, now - 1800_000, 0, 5_000, category(0));
        Await.until("tour listed", () -> list.getAdapter().getItemCount() > empty);
        app.tourService.deleteTour(tour);
        Await.until("tour gone", () -> list.getAdapter().getItemCount() == empty);

        // The update passes 5L and 3, and the expected text is built from 3 and 7L. This pins how
        // the receiver turns the broadcast's arguments into the "x of y" text.
        Broadcast.TIMR_SYNC_UPDATE.INSTANCE.update(app, 5L, 3, tour.getId());
        Await.until("sync progress", () -> main.findViewById(R.id.syncStatusContainer).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.timeline_sync_current_x_of_y, 3, 7L),
                ((TextView) main.findViewById(R.id.syncStatusCurrentText)).getText().toString());
        Broadcast.TIMR_SYNC_UPDATE.INSTANCE.end(app);
        Await.until("sync done", () -> main.findViewById(R.id.syncStatusContainer).getVisibility() == View.GONE);
    }
}
