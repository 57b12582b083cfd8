/*
 * Shows one topic page: reads a title and an asset file name from the starting intent, loads that
 * file into a web view, and lets a button toggle the topic's bookmark through BookmarkPrefs,
 * relabelling the button after each change.
 */
package com.android.aplikasiku;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.android.aplikasiku.persistent.BookmarkPrefs;

public class DetailActivity extends AppCompatActivity {
    private BookmarkPrefs bookmarkPrefs;
    private Button bookmark;
    private String title;
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        title = getIntent().getStringExtra("title");
        fileName = getIntent().getStringExtra("file_name");
        setTitle(title);

        WebView webView = (WebView) findViewById(R.id.webView);
        // The file name is resolved inside the app's assets folder; a missing file_name extra
        // concatenates as the text null.
        webView.loadUrl("file:///android_asset/" + fileName);

        bookmarkPrefs = new BookmarkPrefs(this);
        bookmark = (Button) findViewById(R.id.bookmark);
        showBookmark();
        // Each tap toggles the bookmark, stored as title -> page file.
        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookmarkPrefs.setBookmark(title, fileName);
                showBookmark();
            }
        });
    }

    private void showBookmark() {
        // The label is read back from stored state rather than flipped locally, so it matches
        // BookmarkPrefs on the first show too.
        bookmark.setText(bookmarkPrefs.isBookmarked(title) ? R.string.remove_bookmark : R.string.bookmark);
    }
}
