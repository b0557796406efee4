/*
 * One-method callback that receives a list identifier together with that list's tracks.
 */
package callbacks;

import java.util.List;

import models.PlaylistItem;

public interface PlaylistCallback {

    void onPlaylistLoaded(String id, List<PlaylistItem> items);
}
