/*
 * One row of the device list: a server (ServerRow), a camera group (GroupRow) or a camera (CameraRow).
 */
package app.alerts

sealed interface ListEntry
