/*
 * Saves bookmarks in a private SharedPreferences file, keyed by title with spaces turned into
 * underscores and holding the text as the value. Reading them back reverses this: underscores
 * become spaces and the first letter is capitalized. setBookmark asks isBookmarked whether to
 * remove or store, so a second call with the same title undoes the first.
 */
package com.android.aplikasiku.persistent;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.aplikasiku.model.Data;
import com.android.aplikasiku.utilities.FirstCapital;

import java.util.ArrayList;
import java.util.Map;

public class BookmarkPrefs {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public BookmarkPrefs(Context context) {
        preferences = context.getSharedPreferences("bookmarks_prefs",Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    // Toggles the bookmark: removes it if present, stores it otherwise
    public void setBookmark(String title,String text){
        title = title.replaceAll(" ","_");
        if(isBookmarked(title))
            editor.remove(title).commit();
         else
            editor.putString(title,text).commit();
    }

    public boolean isBookmarked(String title) {
        title = title.replaceAll(" ","_");
        // A stored empty text counts as not bookmarked, so the next setBookmark stores again
        // instead of removing.
        return preferences.getString(title,"").length() > 0 ;
    }

    public ArrayList<Data> getAllBookmarks() {

        Map<String, ?> map = preferences.getAll();

        ArrayList<Data> data = new ArrayList<>();

        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                Log.d("map values", entry.getKey() + ": " + entry.getValue().toString());
                String title = entry.getKey();
                // For example "my_note" comes back as "My note"; underscores typed in the original
                // title also turn into spaces.
                title = title.replaceAll("_"," ");
                data.add(new Data(FirstCapital.capitalize(title),entry.getValue().toString()));
            }
        }
        return data;
    }

}
