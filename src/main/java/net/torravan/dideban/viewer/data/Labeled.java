/*
 * Contract for items that show a text label and a selected flag.
 */
package net.torravan.dideban.viewer.data;

public interface Labeled<T> {
    String getLabel();

    boolean isSelected();
}
