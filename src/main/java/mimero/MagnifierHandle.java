/*
 * Moves a magnifier using a packed offset value and a packed size value.
 */
package mimero;

public interface MagnifierHandle {
    void updatePosition(long offset, long size);
}
