/*
 * Names what a drag can act on, with None meaning no target.
 */
package app.alerts;

public enum DragTarget {
  None,
  Playhead,
  Scrub,
  Pan,
  ClipStart,
  ClipEnd,
  ClipRange
}
