/*
 * Drives DetailActivity and BookmarkedActivity under Robolectric, reusing the list, search and row
 * helpers from MainActivityTest. Pages are opened by hand with the same title and file_name extras
 * the list rows send. Bookmarks toggled on those pages stay stored for the later activities in the
 * same test, so the bookmarked screen reads what the earlier taps left.
 */
package com.android.aplikasiku;

import static com.android.aplikasiku.MainActivityTest.assertOpens;
import static com.android.aplikasiku.MainActivityTest.list;
import static com.android.aplikasiku.MainActivityTest.menu;
import static com.android.aplikasiku.MainActivityTest.rowTitle;
import static com.android.aplikasiku.MainActivityTest.search;
import static com.android.aplikasiku.MainActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    private static DetailActivity openPage(String title, String fileName) {
        Intent intent = new Intent().putExtra("title", title).putExtra("file_name", fileName);
        // setup takes the activity from creation through resume, so the bookmark button already
        // shows its label.
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private static Button toggle(DetailActivity page) {
        Button bookmark = (Button) page.findViewById(R.id.bookmark);
        bookmark.performClick();
        return bookmark;
    }

    @Test
    public void topicPageShowsTitleAndItsAsset() throws Exception {
        DetailActivity page = openPage("Mind your Fingers", "12.html");

        assertEquals("Mind your Fingers", page.getTitle().toString());
        WebView webView = (WebView) page.findViewById(R.id.webView);
        assertEquals("file:///android_asset/12.html", shadowOf(webView).getLastLoadedUrl());
        // Opening the asset throws if 12.html is not packaged, so the page cannot point at a
        // missing file.
        page.getAssets().open("12.html").close();
    }

    @Test
    public void bookmarkedScreenListsSearchesAndOpensBookmarks() {
        assertEquals("Remove Bookmark", toggle(openPage("Walk Smart", "10.html")).getText().toString());
        toggle(openPage("Mind your Fingers", "12.html"));
        toggle(openPage("Home", "1.html"));
        // Home is toggled twice, on and then off, so only Walk Smart and Mind your Fingers remain
        // bookmarked.
        assertEquals("Bookmark", toggle(openPage("Home", "1.html")).getText().toString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.bookmarked_item);
        // The intent the menu item started is handed to the new activity, so it is built as the
        // main screen asked.
        BookmarkedActivity bookmarked = Robolectric.buildActivity(BookmarkedActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(2, list(bookmarked).getAdapter().getItemCount());
        // Compared as sets because the test does not fix the order the bookmarked rows come in.
        assertEquals(new HashSet<>(Arrays.asList("Walk Smart", "Mind your Fingers")),
                new HashSet<>(Arrays.asList(rowTitle(bookmarked, 0), rowTitle(bookmarked, 1))));
        assertFalse(menu(bookmarked).findItem(R.id.about).isVisible());

        // The lowercase query still finds Mind your Fingers, leaving one row.
        search(bookmarked, "finger");
        assertEquals(1, list(bookmarked).getAdapter().getItemCount());
        assertOpens(tapRow(bookmarked, 0), "Mind your Fingers", "12.html");

        shadowOf(bookmarked).clickMenuItem(android.R.id.home);
        assertTrue(bookmarked.isFinishing());
    }
}
