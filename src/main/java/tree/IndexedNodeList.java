/*
 * Declares an ErrorResult that can also return a child by integer index.
 */
package tree;

public interface IndexedNodeList extends ErrorResult {
    ErrorResult childAt(int index);
}
