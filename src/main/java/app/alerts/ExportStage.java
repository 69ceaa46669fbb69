/*
 * Three export stages; their ordinals follow declaration order, Preparing first.
 */
package app.alerts;

public enum ExportStage {
  Preparing,
  Encoding,
  Downloading
}
