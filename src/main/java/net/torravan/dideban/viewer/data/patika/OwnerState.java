/*
 * Empty interface implemented by NoneState, NotMineState and OldState.
 */
package net.torravan.dideban.viewer.data.patika;

public interface OwnerState {
}
