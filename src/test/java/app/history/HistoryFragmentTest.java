/*
 * Covers the history tab: listing stored scans, searching, swipe-deleting, clearing all, and
 * editing a scan's title from its detail. Each test starts from three scans written into shared
 * preferences, newest first. It opens the tab through the bottom navigation and waits for the
 * adapter's background filter to publish the full list. Rows are measured and laid out at a fixed
 * size before their view holders are read. The static helpers are also used by DetailActionsTest.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.qrcode.R;

import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;
import com.zenlaTia.MainActivity;
import com.zenlaTia.ScanData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
    private Application app;

    /**
     * The show value is copied into show, decode and phone, so whichever field the app displays or
     * uses for a given type holds the same text.
     */
    static ScanData scan(String type, String title, String show, String time) {
        ScanData d = new ScanData();
        d.setType(type);
        d.setTitle(title);
        d.setShow(show);
        d.setDecode(show);
        d.setPhone(show);
        d.setTime(time);
        return d;
    }

    /** Newest first, as the scans prepend them. */
    static void saveHistory(ScanData... scans) {
        // Written as one JSON array under "mutableList" with a synchronous commit, so the activity
        // built next reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("sharePref", Context.MODE_PRIVATE).edit()
                .putString("mutableList", new Gson().toJson(scans)).commit();
    }

    private ScanData[] stored() {
        return new Gson().fromJson(app.getSharedPreferences("sharePref", Context.MODE_PRIVATE).getString("mutableList", null), ScanData[].class);
    }

    /** The filter works on its own thread and posts its result to the main looper. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    static HistoryFragment openHistoryTab(MainActivity main) throws InterruptedException {
        main.binding.bottomNavigation.setSelectedItemId(R.id.history);
        HistoryFragment history = main.getHistoryFragment();
        // The tab counts as ready only when the fragment is resumed and the filtered list has as
        // many scans as the full list.
        idleUntil(() -> history.isResumed() && adapter(history).filteredScans.size() == adapter(history).getScans().size());
        // the rows' clicks are debounced: none counts before 600 ms of uptime
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return history;
    }

    static HistoryAdapter adapter(HistoryFragment history) {
        return (HistoryAdapter) history.binding.recyclerView.getAdapter();
    }

    private static String rowText(HistoryFragment history, int position, int id) {
        RecyclerView list = history.binding.recyclerView;
        // Rows exist only after measure and layout, and findViewHolderForAdapterPosition returns
        // null for rows not yet laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class, "app.qrcode.com.squareup.picasso");
        saveHistory(scan(ScanData.TYPE_PHONE, "", "555 0100", "2024/03/03 10:00:00"),
                scan(ScanData.TYPE_TEXT, "Groceries", "milk, eggs", "2024/02/02 10:00:00"),
                scan(ScanData.TYPE_URL, "", "https://example.org", "2024/01/01 10:00:00"));
    }

    @Test
    public void historyTabListsSavedScansNewestFirst() throws Exception {
        HistoryFragment history = openHistoryTab(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertEquals(4, adapter(history).getItemCount()); // three scans and the trailing blank row
        // The phone scan has an empty title, so its row shows the type label instead.
        assertEquals("Phone number", rowText(history, 0, R.id.item_title));
        // The time column shows a shortened form of the stored time, not the full value.
        assertEquals("03/03", rowText(history, 0, R.id.item_time));
        assertEquals("Groceries", rowText(history, 1, R.id.item_title));
        // The URL scan's row shows its content in the display field.
        assertEquals("https://example.org", rowText(history, 2, R.id.uiHistoryDisplay));
        assertEquals(View.INVISIBLE, history.binding.noScanText.getVisibility());
    }

    @Test
    public void searchNarrowsTheListAndClosingItRestoresIt() throws Exception {
        HistoryFragment history = openHistoryTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        HistoryAdapter adapter = adapter(history);

        // The search button expands the search view, which must happen before a query is set.
        history.binding.searchView.findViewById(androidx.appcompat.R.id.search_button).performClick();
        // the type label of an untitled scan matches; the search is case-sensitive
        history.binding.searchView.setQuery("Phone", false);
        idleUntil(() -> adapter.filteredScans.size() == 1);
        assertEquals("555 0100", adapter.filteredScans.get(0).getShow());
        // The clear button appears only while the query is not empty.
        assertEquals(View.VISIBLE, history.binding.clearButton.getVisibility());

        history.binding.clearButton.performClick();
        assertEquals("", history.binding.searchView.getQuery().toString());
        assertEquals(View.GONE, history.binding.clearButton.getVisibility());

        // The back button collapses the search and the filter runs again with no query, bringing
        // back all three scans.
        history.binding.backButton.performClick();
        idleUntil(() -> adapter.filteredScans.size() == 3);
        assertTrue(history.binding.searchView.isIconified());
    }

    @Test
    public void swipeDeleteAndClearAllRewriteTheStoredList() throws Exception {
        HistoryFragment history = openHistoryTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        HistoryAdapter adapter = adapter(history);
        // Laying out the list first gives row 1 a view holder to swipe.
        rowText(history, 1, R.id.item_title);

        RecyclerView.ViewHolder row = history.binding.recyclerView.findViewHolderForAdapterPosition(1);
        // The callback is built with the adapter and drawables and called directly, so the swipe
        // gesture is skipped. Swiping row 1 removes the middle scan and rewrites the stored list
        // with the other two in their original order.
        new HistoryFragment.SwipeDeleteCallback(adapter, app.getDrawable(R.drawable.ic_baseline_delete_28), new ColorDrawable(Color.RED))
                .onSwiped(row, ItemTouchHelper.LEFT);
        ScanData[] left = stored();
        assertEquals(2, left.length);
        assertEquals("555 0100", left[0].getShow());
        assertEquals("https://example.org", left[1].getShow());

        history.binding.searchClearButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clear-all takes effect only after the confirmation dialog's positive button.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(0, stored().length);
        // After everything is cleared the adapter still has one item, the trailing blank row, and
        // the empty-list text is shown.
        assertEquals(1, adapter.getItemCount());
        assertEquals(View.VISIBLE, history.binding.noScanText.getVisibility());
    }

    @Test
    public void titleEditedInDetailIsStoredAndShownInTheList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HistoryFragment history = openHistoryTab(main);
        // Row 2 is the oldest scan, the untitled URL. The list is laid out first so its holder can
        // be clicked.
        rowText(history, 2, R.id.item_title);
        history.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DetailFragment detail = (DetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.flFragment);

        // Pressing the toggle once makes the title field editable and gives it focus.
        detail.binding.copyButton.performClick(); // the edit toggle
        assertTrue(detail.binding.editTitle.hasFocus());
        detail.binding.editTitle.setText("Example site");
        detail.binding.copyButton.performClick(); // leaving the field saves the title

        // The new title is written back at the same index in the stored list and in the adapter's
        // filtered list, so the row shows it without reloading.
        assertEquals("Example site", stored()[2].getTitle());
        assertEquals("Example site", adapter(history).filteredScans.get(2).getTitle());
    }
}
