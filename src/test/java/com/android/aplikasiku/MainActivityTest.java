/*
 * Checks the main topic list, its search box, and the about, share and rate flows under
 * Robolectric. It also holds package-private helpers that BookmarksTest reuses for any activity
 * with the same toolbar and list. The helpers reach views by id, read rows by their on-screen
 * child index and take started activities from the shadow's queue. A test taps or searches, then
 * inspects the intent the activity queued.
 */
package com.android.aplikasiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static Menu menu(Activity activity) {
        // The app-compat toolbar carries the action_bar id, and its menu holds the options the
        // tests look up, such as the search item.
        return ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
    }

    static void search(Activity activity, String query) {
        ((SearchView) menu(activity).findItem(R.id.action_search).getActionView()).setQuery(query, false);
        // setQuery above does not submit; idling the main looper runs whatever the query change
        // posted before callers read the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recylerView);
    }

    static String rowTitle(Activity activity, int row) {
        // getChildAt counts laid-out children, not adapter positions, so row must be a row
        // currently on screen.
        return ((TextView) list(activity).getChildAt(row).findViewById(R.id.title)).getText().toString();
    }

    /** Taps the row and returns the intent it started. */
    static Intent tapRow(Activity activity, int row) {
        list(activity).getChildAt(row).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue and gives null if the
        // tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Intent intent, String title, String fileName) {
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(fileName, intent.getStringExtra("file_name"));
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void listShowsAllTopicsAndTapOpensPageWithAdHidden() {
        MainActivity activity = launch();

        assertEquals(17, list(activity).getAdapter().getItemCount());
        assertEquals("Home", rowTitle(activity, 0));
        assertEquals("Introduction", rowTitle(activity, 1));
        assertOpens(tapRow(activity, 1), "Introduction", "2.html");
        // The ad banner is expected to be gone on a fresh launch.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void searchMatchesTrimmedTitlesIgnoringCase() {
        MainActivity activity = launch();

        // Surrounding spaces and capitals are ignored, so this matches Walk Smart alone.
        search(activity, "  WALK ");
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("Walk Smart", rowTitle(activity, 0));
        assertOpens(tapRow(activity, 0), "Walk Smart", "10.html");

        search(activity, "nothing like this");
        assertEquals(0, list(activity).getAdapter().getItemCount());

        search(activity, "");
        assertEquals(17, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void aboutOpensAboutScreen() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.about);
        Intent intent = shadowOf(activity).getNextStartedActivity();

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("About", about.getTitle().toString());
        // The about layout's root is expected to be a single text view, the first child of the
        // content frame.
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("Tutorial Positive Body Language"));
    }

    @Test
    public void shareSendsTextThroughChooser() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share To", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real send intent as its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("C'mon everybody use this cool apps :)", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void answerRateDialog(int button) {
        // AlertDialog delivers button clicks through a message on the main looper, so idling is
        // what runs the answer listener.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateDialogComesAfterThreeDaysAndFiveLaunchesUntilAnswered() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("rate_this_app", Context.MODE_PRIVATE);
        for (int i = 0; i < 5; i++) {
            launch();
        }
        assertEquals(5, prefs.getInt("launch_count", 0));
        // Five launches are counted, but the first launch time was just stored, so zero whole days
        // have passed, below the three this test expects, and no dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Moves the first launch three days back.
        prefs.edit().putLong("first_launch", System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000).commit();
        MainActivity activity = launch();
        // After backdating, the whole days since the first launch reach three, and this sixth
        // launch shows the dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        answerRateDialog(DialogInterface.BUTTON_POSITIVE);
        // Rate now stores the answer and opens the store page built from the package name.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.android.aplikasiku", store.getDataString());

        // Asked again only once the answer is forgotten; declining then stops it too.
        ShadowAlertDialog.reset();
        launch();
        // reset above cleared the recorded dialog, so this sees only what that launch showed.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Clearing the answered flag makes the next launch ask again.
        prefs.edit().remove("answered").commit();
        activity = launch();
        answerRateDialog(DialogInterface.BUTTON_NEGATIVE);
        // Declining starts no activity but still stores the answer, so the following launch stays
        // silent.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowAlertDialog.reset();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
