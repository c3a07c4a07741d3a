// Stand-in for the Amazon Chime SDK for Android: a session's audio and video. In place of the media
// servers, it answers from the session's configuration and the calls made to it: the local attendee
// joins on start, its mute state and its camera tile change as asked, and no remote peers exist.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger

/**
 * A concrete class in this stub, whereas the SDK declares AudioVideoFacade as an interface.
 */
class AudioVideoFacade(configuration: MeetingSessionConfiguration, private val logger: ConsoleLogger) {
    companion object {
        private const val TAG = "AudioVideoFacade"
    }

    private val localAttendee =
        AttendeeInfo(configuration.credentials.attendeeId, configuration.credentials.externalUserId)
    private val audioVideoObservers = mutableSetOf<AudioVideoObserver>()
    private val realtimeObservers = mutableSetOf<RealtimeObserver>()
    private val videoTileObservers = mutableSetOf<VideoTileObserver>()
    private var started = false
    private var muted = false
    private var remoteVideoOn = false
    private var nextTileId = 1
    private var localTile: VideoTileState? = null
    private val boundViews = mutableMapOf<Int, VideoRenderView>()

    fun addAudioVideoObserver(observer: AudioVideoObserver) {
        audioVideoObservers += observer
    }

    fun removeAudioVideoObserver(observer: AudioVideoObserver) {
        audioVideoObservers -= observer
    }

    fun addRealtimeObserver(observer: RealtimeObserver) {
        realtimeObservers += observer
    }

    fun removeRealtimeObserver(observer: RealtimeObserver) {
        realtimeObservers -= observer
    }

    fun addVideoTileObserver(observer: VideoTileObserver) {
        videoTileObservers += observer
    }

    fun removeVideoTileObserver(observer: VideoTileObserver) {
        videoTileObservers -= observer
    }

    /**
     * Calls the observers at once, on the caller's thread, and joins only the local attendee. The
     * SDK's start connects to the media servers and reports later.
     */
    fun start() {
        started = true
        audioVideoObservers.toList().forEach { it.onAudioSessionStartedConnecting(false) }
        audioVideoObservers.toList().forEach { it.onAudioSessionStarted(false) }
        realtimeObservers.toList().forEach { it.onAttendeesJoined(arrayOf(localAttendee)) }
    }

    /**
     * Reports a stop with status OK at once, whereas the SDK reports it after the session is torn
     * down.
     */
    fun stop() {
        started = false
        val status = MeetingSessionStatus(MeetingSessionStatusCode.OK)
        audioVideoObservers.toList().forEach { it.onAudioSessionStopped(status) }
    }

    /**
     * Sets only a flag in this stub: no remote tiles ever appear.
     */
    fun startRemoteVideo() {
        remoteVideoOn = true
        logger.info(TAG, "Remote video on; no remote peers exist here")
    }

    fun stopRemoteVideo() {
        remoteVideoOn = false
        logger.info(TAG, "Remote video off")
    }

    fun realtimeLocalMute(): Boolean = setLocalMute(true)

    fun realtimeLocalUnmute(): Boolean = setLocalMute(false)

    private fun setLocalMute(mute: Boolean): Boolean {
        if (!started) return false
        if (muted != mute) {
            muted = mute
            realtimeObservers.toList().forEach {
                if (mute) it.onAttendeesMuted(arrayOf(localAttendee)) else it.onAttendeesUnmuted(arrayOf(localAttendee))
            }
        }
        return true
    }

    fun startLocalVideo() {
        if (!started || localTile != null) return
        val tile = VideoTileState(nextTileId++, localAttendee.attendeeId, true)
        localTile = tile
        videoTileObservers.toList().forEach { it.onVideoTileAdded(tile) }
    }

    fun stopLocalVideo() {
        val tile = localTile ?: return
        localTile = null
        boundViews.remove(tile.tileId)
        videoTileObservers.toList().forEach { it.onVideoTileRemoved(tile) }
    }

    /**
     * Only records the view against the local tile in this stub; nothing is rendered.
     */
    fun bindVideoView(videoView: VideoRenderView, tileId: Int) {
        if (localTile?.tileId != tileId) {
            logger.warn(TAG, "No video tile $tileId to bind")
            return
        }
        boundViews[tileId] = videoView
        logger.info(TAG, "Video view bound to tile $tileId")
    }

    fun unbindVideoView(tileId: Int) {
        if (boundViews.remove(tileId) == null) {
            logger.warn(TAG, "No video view bound to tile $tileId")
            return
        }
        logger.info(TAG, "Video view unbound from tile $tileId")
    }
}
