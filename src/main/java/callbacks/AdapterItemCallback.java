/*
 * Empty interface; it declares no methods to implement.
 */
package callbacks;

public interface AdapterItemCallback {
}
