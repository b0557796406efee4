/*
 * Declares an empty interface, a marker type with no methods to implement.
 */
package widgets;

public interface TextHolder {
}
