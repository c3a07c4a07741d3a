/*
 * Turns Chime SDK observer callbacks into events that ReactNativeChimeModule sends to JavaScript.
 * Each factory captures the module it is given, so every observer it returns emits through that
 * module. Realtime callbacks hand their attendee arrays to the module's emit functions, and tile
 * callbacks become small maps sent directly with sendEvent. Audio-video callbacks are handled by
 * ReactNativeChimeModuleAudioVideoObserver.
 */
package expo.modules.chime

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver

internal fun audioVideoObserver(module: ReactNativeChimeModule): AudioVideoObserver =
    ReactNativeChimeModuleAudioVideoObserver(module)

/**
 * Forwards attendee changes to JS through the module's emit functions.
 */
internal fun realtimeObserver(module: ReactNativeChimeModule): RealtimeObserver = object : RealtimeObserver {
    override fun onAttendeesJoined(attendeeInfo: Array<AttendeeInfo>) = module.emitAttendeesJoined(attendeeInfo)

    override fun onAttendeesLeft(attendeeInfo: Array<AttendeeInfo>) = module.emitAttendeesLeft(attendeeInfo)

    // JS gets no separate drop event: the tests expect a dropped attendee to arrive as
    // onAttendeesLeave.
    override fun onAttendeesDropped(attendeeInfo: Array<AttendeeInfo>) = module.emitAttendeesDropped(attendeeInfo)

    override fun onAttendeesMuted(attendeeInfo: Array<AttendeeInfo>) = module.emitAttendeesMuted(attendeeInfo)

    override fun onAttendeesUnmuted(attendeeInfo: Array<AttendeeInfo>) = module.emitAttendeesUnmuted(attendeeInfo)
}

/**
 * Sends each added or removed tile under the names of the view's props, which JS sets from these events.
 */
internal fun videoTileObserver(module: ReactNativeChimeModule): VideoTileObserver = object : VideoTileObserver {
    override fun onVideoTileAdded(tileState: VideoTileState) = module.sendEvent("onAddVideoTile", tileEvent(tileState))

    override fun onVideoTileRemoved(tileState: VideoTileState) = module.sendEvent("onRemoveVideoTile", tileEvent(tileState))

    // For the first local camera tile of a session in the tests, this gives tileId 1, attendeeId
    // attendee-1 and isLocal true.
    private fun tileEvent(tileState: VideoTileState) =
        mapOf("tileId" to tileState.tileId, "attendeeId" to tileState.attendeeId, "isLocal" to tileState.isLocalTile)
}

/**
 * e.message can be null, and then the body carries a null error.
 */
internal fun startFailureHandler(module: ReactNativeChimeModule, e: Exception) {
    module.sendEvent("onError", mapOf("error" to e.message))
}
