/*
 * Shows the saved bookmarks as a searchable list and opens the detail screen for a tapped entry.
 * onCreate loads the bookmarks once into originalItems, hands them to a ListAdapter and adds a
 * click listener that starts DetailActivity with the entry's title and file name. The search box
 * set up in onCreateOptionsMenu calls searchList on every keystroke and on submit. searchList
 * refills the adapter from originalItems, so filtering never drops entries. A banner AdView below
 * the list is shown once an ad has loaded.
 */
package com.android.aplikasiku;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.aplikasiku.adapter.ListAdapter;
import com.android.aplikasiku.adapter.RecyclerViewAdapterBase;
import com.android.aplikasiku.model.Data;
import com.android.aplikasiku.persistent.BookmarkPrefs;
import com.android.aplikasiku.ui.SpacesItemDecoration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class BookmarkedActivity extends AppCompatActivity {
    private ListAdapter adapter;
    private ArrayList<Data> originalItems = new ArrayList<>();
    private ArrayList<Data> searchResult = new ArrayList<>();
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // These three action bar calls enable the up arrow; onOptionsItemSelected handles a press
        // on it by finishing this activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Bookmarked Items");

        // Bookmarks are read only here, so changes made while this screen stays alive do not
        // appear until it is created again.
        originalItems = new BookmarkPrefs(this).getAllBookmarks();

        adapter = new ListAdapter(this);
        adapter.addItems(originalItems);

        adapter.setOnItemClickListener(new RecyclerViewAdapterBase.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position, View v) {
                Data d = (Data) item;
                Intent in = new Intent(BookmarkedActivity.this, DetailActivity.class);
                in.putExtra("title", d.getTitle());
                in.putExtra("file_name", d.getDetail());
                startActivity(in);
            }
        });

        RecyclerView recylerView = (RecyclerView) findViewById(R.id.recylerView);
        recylerView.setLayoutManager(new LinearLayoutManager(this));
        recylerView.addItemDecoration(new SpacesItemDecoration(8));
        recylerView.setAdapter(adapter);

        mAdView = (AdView) findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        // The AdView is made visible only from onAdLoaded, so a failed load leaves it as the
        // layout defines it.
        mAdView.setAdListener(new AdListener(){
            public void onAdLoaded(){
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        mAdView.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                searchList(s);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                searchList(s);
                return true;
            }
        });

        // The shared menu resource also holds the bookmark, about and share entries, which are
        // hidden on this screen.
        menu.findItem(R.id.bookmarked_item).setVisible(false);
        menu.findItem(R.id.about).setVisible(false);
        menu.findItem(R.id.share).setVisible(false);

        return true;
    }

    private void searchList(String keyword) {
        // An empty query restores everything; the adapter's addAll copies the references into its
        // own list, so clearing the adapter never empties originalItems.
        if (keyword.length() == 0) {
            adapter.clearItems();
            adapter.addItems(originalItems);
        } else {
            searchResult.clear();
            for (int idx=0;idx<originalItems.size();idx++) {
                Data d = originalItems.get(idx);
                // Matching is a case-insensitive substring test on the trimmed title and query; a
                // query of only spaces trims to empty and so matches every title.
                if (d.getTitle().toLowerCase().trim().contains(keyword.toLowerCase().trim())) {
                    searchResult.add(d);
                }
            }

            adapter.clearItems();
            adapter.addItems(searchResult);
        }
    }
}
