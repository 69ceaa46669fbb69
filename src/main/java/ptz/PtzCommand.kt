/*
 * One PTZ command as a PtzController sends it: the gateway's request body (action move, stop, home or preset, with
 * pan, tilt, zoom or the preset's number), which CameraRepository.sendPtz also turns into Patika's calls.
 */
package ptz

import net.torravan.dideban.viewer.data.PtzRequestDto

typealias PtzCommand = PtzRequestDto
