/*
 * Declares no methods; PlaylistAdapter holds one in a public field.
 */
package callbacks;

public interface ListAdapterCallback {
}
