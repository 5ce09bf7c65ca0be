/*
 * Drives the categories list and its add and edit forms through a category's whole life: adding,
 * renaming, changing type and colour, archiving, restoring and deleting. It checks both what the
 * list shows and what CategoryService stores. A second test checks two refusals: a category used
 * by a tour is not deleted, and the last active category is not archived. Each test starts from a
 * fresh free trial with the list already on screen. row, title and longPressAndChoose all work on
 * list positions, where the add row follows the categories.
 */
package com.fenverex.tour.ui.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.data.model.Category;
import com.fenverex.tour.data.model.CategoryType;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.data.service.CategoryService;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Tours;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(AppTestRunner.class)
public class CategoriesActivityTest {

    /** The form's menu items (CategoryActivity.MENU_COLOR, MENU_SAVE). */
    private static final int COLOR = 1;
    /**
     * These are item ids, which clickMenuItem expects.
     */
    private static final int SAVE = 2;

    /**
     * Set anew in setUp for each test and shared by the helpers; screen is kept as a controller so
     * the test can pause and resume the list.
     */
    private AppApplication app;
    private CategoryService categoryService;
    private ActivityController<CategoriesActivity> screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        app = (AppApplication) RuntimeEnvironment.getApplication();
        Tours.freeTrial();
        categoryService = new CategoryService(app);
        screen = Robolectric.buildActivity(CategoriesActivity.class).setup();
        list = screen.get().findViewById(R.id.recyclerView);
    }

    @Test
    public void listAddEditArchiveRestoreDelete() {
        // The three default categories and the add row.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Business", title(0));

        // Position 3 is the add row, right after the three defaults; tapping it starts the add
        // form.
        row(3).performClick();
        Activity add = startNext(CategoryAddActivity.class);
        ((EditText) add.findViewById(R.id.name)).setText("Customers");
        shadowOf(add).clickMenuItem(SAVE);
        assertTrue(add.isFinishing());
        // The list is paused and resumed, as happens when a form on top of it closes, before its
        // rows are counted again.
        screen.pause().resume();
        assertEquals(5, list.getAdapter().getItemCount());
        // The new category lands after the defaults and before the add row, which moves to
        // position 4.
        assertEquals("Customers", title(3));

        // Tapping a category row, unlike the add row, opens the edit form for that category.
        row(3).performClick();
        Activity edit = startNext(CategoryEditActivity.class);
        assertEquals("Customers", ((EditText) edit.findViewById(R.id.name)).getText().toString());
        ((EditText) edit.findViewById(R.id.name)).setText("Clients");
        edit.findViewById(R.id.typePersonal).performClick();
        shadowOf(edit).clickMenuItem(COLOR);
        ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(3).performClick();
        List<String> broadcasts = new ArrayList<>();
        // The receiver is registered just before saving, so only the broadcast sent by that save
        // is caught.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("CATEGORY_COLOR_CHANGED"));
        shadowOf(edit).clickMenuItem(SAVE);
        // Local broadcasts are delivered through the main looper, so it is idled before the
        // broadcasts are checked.
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().resume();
        Category clients = categoryService.getAllCategories().get(3);
        assertEquals("Clients", clients.getName());
        // Ticking the personal type in the form stores CategoryType.Private.
        assertEquals(CategoryType.Private, clients.getType());
        // The timeline redraws on a changed colour.
        assertEquals(CategoryService.Companion.getColors(app)[3], clients.getColor());
        assertEquals(List.of("CATEGORY_COLOR_CHANGED"), broadcasts);

        // Action 0 toggles archiving. The first use archives the category and the list marks it;
        // the second use restores it.
        longPressAndChoose(3, 0);
        assertTrue(categoryService.getCategoryById(clients.getId()).getArchived());
        assertEquals("Clients (archived)", title(3));

        longPressAndChoose(3, 0);
        assertFalse(categoryService.getCategoryById(clients.getId()).getArchived());

        // Action 1 deletes the category: it is gone from storage, and the list is back to three
        // categories plus the add row.
        longPressAndChoose(3, 1);
        assertNull(categoryService.getCategoryById(clients.getId()));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void usedCategoryAndLastActiveCategoryAreKept() {
        Category business = categoryService.getAllCategories().get(0);
        // A tour with just a car, a category and dates is enough to make Business a used category.
        Tour tour = new Tour();
        tour.setCar(app.carService.getSelectedCar());
        tour.setCategory(business);
        tour.setDepartureDate(Calendar.getInstance());
        tour.setArrivalDate(Calendar.getInstance());
        tour.setChangedDate(Calendar.getInstance());
        app.tourService.createTour(tour);

        // Deleting Business is refused because a tour uses it, so it can still be loaded by id.
        longPressAndChoose(0, 1);
        assertEquals(business.getName(), categoryService.getCategoryById(business.getId()).getName());

        // Archiving Private and Commuting leaves Business as the only active category, so
        // archiving it too is refused.
        longPressAndChoose(1, 0);
        longPressAndChoose(2, 0);
        longPressAndChoose(0, 0);
        assertEquals(1, categoryService.getActiveCategoriesCount());
        assertFalse(categoryService.getCategoryById(business.getId()).getArchived());
    }

    private Activity startNext(Class<? extends Activity> screenClass) {
        // Reads the intent the list screen started last, checks which screen it targets, and
        // builds that screen from it so the form gets the same extras.
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(screenClass.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screenClass, next).setup().get();
    }

    private View row(int position) {
        // A RecyclerView binds no rows until it is measured and laid out, so the lookup below
        // would return null without this. Doing it before every lookup also binds rows added since
        // the last one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.textCategoryTitle)).getText().toString();
    }

    private void longPressAndChoose(int position, int action) {
        row(position).performLongClick();
        // The long press opens a dialog of actions, and the index picks one: 0 archives or
        // restores, 1 deletes.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
    }
}
