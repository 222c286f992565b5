/*
 * Declares a single refresh operation that takes no arguments and returns no result.
 */
package unnamed;

public interface Refreshable {
    void refresh();
}
