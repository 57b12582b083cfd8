/*
 * Serves as the start screen: a fixed list of tutorial chapters, searchable by title, each opening
 * DetailActivity with its title and file name. onCreate builds originalItems and passes them to a
 * ListAdapter. It then attaches the click handler, the RecyclerView and a banner ad, and runs the
 * rate-this-app check. The options menu has a search box whose every keystroke calls searchList,
 * plus entries that start BookmarkedActivity, AboutActivity or a share chooser. searchList always
 * rebuilds the adapter's rows from originalItems, so filtering never loses entries.
 */
package com.android.aplikasiku;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.aplikasiku.adapter.ListAdapter;
import com.android.aplikasiku.adapter.RecyclerViewAdapterBase;
import com.android.aplikasiku.model.Data;
import com.android.aplikasiku.ui.SpacesItemDecoration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.kobakei.ratethisapp.RateThisApp;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    private ListAdapter adapter;
    private ArrayList<Data> originalItems = new ArrayList<>();
    private ArrayList<Data> searchResult = new ArrayList<>();
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle("Tutorial Positive Body Language");

        // Each chapter pairs a display title with an HTML file name. The click handler forwards
        // getDetail() under the file_name extra, and the order here is the order shown in the
        // list.
        originalItems.add(new Data("Home", "1.html"));
        originalItems.add(new Data("Introduction", "2.html"));
        originalItems.add(new Data("Importance", "3.html"));
        originalItems.add(new Data("Good Standing Postures", "4.html"));
        originalItems.add(new Data("Good Sitting Postures", "5.html"));
        originalItems.add(new Data("The Proper Handshake", "6.html"));
        originalItems.add(new Data("Proper Hand Movements", "7.html"));
        originalItems.add(new Data("Crossed Legs Etiquettes", "8.html"));
        originalItems.add(new Data("Pleasant Facial Expressions", "9.html"));
        originalItems.add(new Data("Walk Smart", "10.html"));
        originalItems.add(new Data("Proper Eye Contact", "11.html"));
        originalItems.add(new Data("Mind your Fingers", "12.html"));
        originalItems.add(new Data("Detecting Liars", "13.html"));
        originalItems.add(new Data("Voice Control", "14.html"));
        originalItems.add(new Data("Safe Space", "15.html"));
        originalItems.add(new Data("Mirroring", "16.html"));
        originalItems.add(new Data("Seating Arrangements", "17.html"));

        adapter = new ListAdapter(this);
        adapter.addItems(originalItems);

        // The position argument is ignored; only the tapped Data decides which title and file name
        // DetailActivity gets, so a filtered list still opens the right chapter.
        adapter.setOnItemClickListener(new RecyclerViewAdapterBase.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position, View v) {
                Data d = (Data) item;
                Intent in = new Intent(MainActivity.this, DetailActivity.class);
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
        mAdView.setAdListener(new AdListener(){
            public void onAdLoaded(){
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        mAdView.loadAd(adRequest);

        // The launch count is logged between the library's setup calls and showRateDialogIfNeeded,
        // which decides from the configured thresholds whether to prompt.
        RateThisApp.onCreate(this);
        RateThisApp.Config config = new RateThisApp.Config(3, 5);
        RateThisApp.init(config);
        Log.d("Jumlah launch","Jumlah launch: "+RateThisApp.getLaunchCount(this));
        RateThisApp.showRateDialogIfNeeded(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The flag starts true so the three handled entries report the event as consumed; any
        // other item falls through to the superclass result.
        boolean result = true;

        if (item.getItemId() == R.id.bookmarked_item) {
            startActivity(new Intent(MainActivity.this, BookmarkedActivity.class));
        } else if (item.getItemId() == R.id.about) {
               startActivity(new Intent(MainActivity.this, AboutActivity.class));
        } else if (item.getItemId() == R.id.share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // ACTION_SEND with text/plain lets any app that accepts plain text receive the
            // message, and createChooser shows the picker every time instead of using a remembered
            // default.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "C'mon everybody use this cool apps :)");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share To"));
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_menu, menu);

        MenuItem myActionMenuItem = menu.findItem( R.id.action_search);
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();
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

        // Returning true makes the inflated menu show; unlike BookmarkedActivity, this screen
        // hides no entries.
        return true;
    }

    private void searchList(String keyword) {
        // An empty query refills the adapter with all seventeen chapters.
        if (keyword.length() == 0) {
            adapter.clearItems();
            adapter.addItems(originalItems);
        } else {
            searchResult.clear();
            for (int idx=0;idx<originalItems.size();idx++) {
                Data d = originalItems.get(idx);
                // Example: typing " Hand " trims and lowercases to "hand", which matches "The
                // Proper Handshake" and "Proper Hand Movements", so two rows remain.
                if (d.getTitle().toLowerCase().trim().contains(keyword.toLowerCase().trim())) {
                    searchResult.add(d);
                }
            }

            // searchResult is reused between queries, but the adapter keeps its own copy of the
            // elements, so clearing searchResult on the next query does not touch the rows on
            // screen.
            adapter.clearItems();
            adapter.addItems(searchResult);
        }
    }
}
