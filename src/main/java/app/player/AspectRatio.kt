/*
 * The camera screen's aspect-ratio choice is how the video fills its view.
 */
package app.player

typealias AspectRatio = player.VideoScale
