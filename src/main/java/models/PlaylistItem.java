/*
 * load reads assets/tracks.json afresh on every call and turns each array entry into a plain item
 * with four strings; callers filter the new list by album or path each time. toString returns the
 * title, which is the text ArrayAdapter rows display.
 */
package models;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** A track of assets/tracks.json; album is the playlist it belongs to, path its asset. */
public class PlaylistItem {

    public String title;
    public String artist;
    public String album;
    public String path;

    @Override
    public String toString() {
        return title;
    }

    public static List<PlaylistItem> load(Context context) {
        List<PlaylistItem> items = new ArrayList<>();
        try (InputStream in = context.getAssets().open("tracks.json")) {
            // The "\\A" delimiter makes next() return the whole stream as one token. An empty file
            // makes next() throw NoSuchElementException, which is not caught here.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                JSONObject track = array.getJSONObject(i);
                PlaylistItem item = new PlaylistItem();
                // getString throws when a key is missing, so one incomplete entry makes the whole
                // load fail.
                item.title = track.getString("title");
                item.artist = track.getString("artist");
                item.album = track.getString("album");
                item.path = track.getString("path");
                items.add(item);
            }
        } catch (IOException | JSONException e) {
            // Any read or parse failure becomes an unchecked exception, so callers need no try
            // block, and a broken asset fails loudly instead of showing an empty list.
            throw new IllegalStateException(e);
        }
        return items;
    }
}
