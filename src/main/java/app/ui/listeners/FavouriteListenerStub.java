/*
 * Keeps a reference to the favourites activity and overrides no FavouriteCallback methods, so
 * every callback uses the interface's defaults.
 */
package app.ui.listeners;

import callbacks.FavouriteCallback;
import dev.rawa2i3.hadi2a.audio.Activities.ActivityFavourite;

public class FavouriteListenerStub implements FavouriteCallback {

    public final ActivityFavourite favourite;

    public FavouriteListenerStub(ActivityFavourite activity) {
        favourite = activity;
    }
}
