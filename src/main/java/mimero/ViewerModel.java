/*
 * Declares one drawing method that renders into a given draw scope.
 */
package mimero;

public interface ViewerModel {
    void draw(nodes.DrawScope scope);
}
