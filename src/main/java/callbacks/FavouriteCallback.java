/*
 * Declares no methods; ActivityFavourite keeps one instance in a field.
 */
package callbacks;

public interface FavouriteCallback {
}
