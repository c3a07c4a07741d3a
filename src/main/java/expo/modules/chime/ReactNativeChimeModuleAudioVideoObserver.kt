/*
 * Turns the Chime SDK's audio session start and stop callbacks into onMeetingStart and
 * onMeetingEnd events on the owning module, and leaves every other callback empty. Each event is
 * sent from a coroutine launched on the module's scope, so the callback returns without waiting
 * for delivery. Each event carries a millisecond wall-clock timestamp.
 */
package expo.modules.chime

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.RemoteVideoSource
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import kotlinx.coroutines.launch

class ReactNativeChimeModuleAudioVideoObserver(private val module: ReactNativeChimeModule) : AudioVideoObserver {
    override fun onAudioSessionStarted(reconnecting: Boolean) {
        module.logger.info(ReactNativeChimeModule.TAG, "Audio session started (reconnecting: $reconnecting)")
        // N.B this event will be fired during reconnecting, thus ensure we only send onMeetingStart once
        if (!reconnecting) {
            // The send runs later in module.scope, so the timestamp is taken when the coroutine
            // runs, not when the callback fired.
            module.scope.launch {
                module.sendEvent("onMeetingStart", mapOf("timestamp" to System.currentTimeMillis()))
            }
        }
    }

    /**
     * Connecting sends no event, so listeners hear about the meeting only once audio has started.
     */
    override fun onAudioSessionStartedConnecting(reconnecting: Boolean) {
    }

    override fun onAudioSessionStopped(sessionStatus: MeetingSessionStatus) {
        module.logger.info(ReactNativeChimeModule.TAG, "Audio session stopped: ${sessionStatus.statusCode}")
        module.scope.launch {
            // A missing status code is reported as 0, so sessionStatus is always a number.
            module.sendEvent("onMeetingEnd", mapOf("sessionStatus" to (sessionStatus.statusCode?.value ?: 0), "timestamp" to System.currentTimeMillis()))
        }
    }

    override fun onVideoSessionStarted(sessionStatus: MeetingSessionStatus) {
    }

    override fun onVideoSessionStartedConnecting() {
    }

    override fun onVideoSessionStopped(sessionStatus: MeetingSessionStatus) {
    }
    override fun onAudioSessionCancelledReconnect() {
    }
    override fun onConnectionRecovered() {
    }
    override fun onConnectionBecamePoor() {
    }
    override fun onAudioSessionDropped() {
    }

    override fun onCameraSendAvailabilityUpdated(available: Boolean) {
    }

    override fun onRemoteVideoSourceAvailable(sources: List<RemoteVideoSource>) {
    }
    override fun onRemoteVideoSourceUnavailable(sources: List<RemoteVideoSource>) {
    }
}
