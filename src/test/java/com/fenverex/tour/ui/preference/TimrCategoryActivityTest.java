/*
 * Opens the category picker the way its two callers do and checks the result intent it returns.
 * The @Before connects an account on the server and keeps the returned refresh status. One test
 * passes that status's drive log categories and admin flag in; the other leaves the activity to
 * load the list itself. The first test adds the local category to the server through the list's
 * last row and a confirmation dialog. The second picks an existing server category, turns on GPS
 * sync and leaves by back press.
 */
package com.fenverex.tour.ui.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.timr.api.model.DriveLogCategory;
import com.fenverex.timr.api.model.RefreshStatus;
import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.StandInServer;
import com.fenverex.tour.testing.TimrAccount;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.TimrStandInServer;

@RunWith(AppTestRunner.class)
public class TimrCategoryActivityTest {

    private TimrStandInServer server;
    private String identifier;
    private RefreshStatus status;

    @Before
    public void connect() throws Exception {
        server = StandInServer.get();
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        identifier = TimrAccount.company(server, "category");
        // The refresh status holds the server's categories and options as they were at connect
        // time. They serve below both as intent extras and as expected values.
        status = TimrAccount.connect(app, identifier);
    }

    @Test
    public void adminAddsTheCategoryToTimr() {
        // as the categories page of the linking opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimrCategoryActivity.class)
                .putExtra("categoryId", 7)
                .putExtra("categoryName", "Customer visits")
                .putExtra("categoryColor", 0xFF8E24AA)
                .putExtra("driveLogCategories", new ArrayList<>(status.getDriveLogCategories()))
                .putExtra("isAdmin", status.getOptions().getAdmin());
        TimrCategoryActivity activity = Robolectric.buildActivity(TimrCategoryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // two timr categories, "don't sync", "add"
        assertEquals(4, list.getAdapter().getItemCount());

        // Position 3 is the last row, the "add" entry. Its dialog must be confirmed before the
        // activity sends the category and finishes.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Adding reaches the server asynchronously, so the test waits for the activity to finish
        // before reading the server and the result.
        TimrAccount.await(activity::isFinishing);

        JsonObject added = server.categories(identifier).stream()
                .filter(c -> c.get("name").getAsString().equals("Customer visits")).findFirst().orElseThrow();
        assertEquals(0, added.get("version").getAsInt());
        // The intent passed 0xFF8E24AA, with a full top byte, but the server holds 0x8E24AA, so
        // only the lower 24 bits reach it.
        assertEquals(0x8E24AA, added.get("color").getAsInt());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(result.getBooleanExtra("isNew", false));
        // The local id 7 from the intent comes back unchanged, next to the newly created server
        // category.
        assertEquals(7, result.getIntExtra("categoryId", -1));
        assertEquals(added.get("categoryId").getAsString(), ((DriveLogCategory) result.getSerializableExtra("driveLogCategory")).getCategoryId());
    }

    @Test
    public void loadsTimrCategoriesAndReturnsThePickWithGpsSync() {
        // as the category form opens it: no list given, a link to a category timr no longer has
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimrCategoryActivity.class)
                .putExtra("categoryId", 3)
                .putExtra("categoryName", "Business trip")
                .putExtra("timrId", "removed-in-timr")
                .putExtra("syncGps", false);
        TimrCategoryActivity activity = Robolectric.buildActivity(TimrCategoryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // With no list passed in, the categories load asynchronously. Waiting for more than one
        // row means the server's categories have arrived.
        TimrAccount.await(() -> list.getAdapter().getItemCount() > 1);
        // The linked id "removed-in-timr" is not among the loaded categories, so the activity
        // shows a dialog with the category_not_found text.
        assertEquals(activity.getString(R.string.category_not_found), text(ShadowAlertDialog.getLatestAlertDialog()));
        // "Business trip" exists: nothing to add
        assertEquals(3, list.getAdapter().getItemCount());

        // Position 0 is the first server category, the same one the result is compared with below.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CompoundButton gps = activity.findViewById(R.id.timrSyncGpsSwitch);
        // The intent set syncGps to false, so one click turns the switch on, and the result
        // reports true.
        gps.performClick();
        // Leaving by back press still delivers the pick as the result intent.
        activity.getOnBackPressedDispatcher().onBackPressed();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(status.getDriveLogCategories().get(0).getCategoryId(),
                ((DriveLogCategory) result.getSerializableExtra("driveLogCategory")).getCategoryId());
        assertTrue(result.getBooleanExtra("syncGps", false));
        assertFalse(result.getBooleanExtra("isNew", true));
        assertFalse(result.getBooleanExtra("doNotSyncChecked", true));
    }

    /**
     * Reads the dialog's message through the platform's android.R.id.message view.
     */
    private static String text(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
