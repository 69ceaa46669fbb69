/*
 * One row of the server list: a server (ServerGroup), a camera group (TreeGroup) or a camera
 * (CameraEntry).
 */
package app.tree

internal interface FeedRow
