/*
 * Drives ReactNativeChimeModule through ModuleHost under Robolectric, recording every event the
 * module sends, in order. Results are checked against the stubbed Chime SDK and the shadowed
 * AudioManager. JUnit makes a new instance per test, so each test gets a fresh host and a fresh
 * event list. Calls go through call(), which idles the main looper afterwards so that work the
 * module posted there has run before any assertion. Observer tests build the observers directly on
 * host.module to feed in SDK callbacks without starting a meeting.
 */
package expo.modules.chime

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import com.amazonaws.services.chime.sdk.meetings.BuildConfig
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoRenderView
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode
import expo.modules.kotlin.ModuleHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ReactNativeChimeModuleTest {
    /**
     * These inputs are shaped like the JSON that JS passes. The validation test removes single
     * keys from them to provoke each error.
     */
    private val placement = mapOf(
        "audioFallbackUrl" to "wss://fallback.test", "audioHostUrl" to "audio.test:3478",
        "signalingUrl" to "wss://signal.test", "turnControlUrl" to "https://turn.test"
    )
    private val meeting = mapOf(
        "meetingId" to "meeting-1", "externalMeetingId" to "ext-1", "mediaRegion" to "us-east-1", "mediaPlacement" to placement
    )
    private val attendee = mapOf("attendeeId" to "attendee-1", "externalUserId" to "user-1", "joinToken" to "token")
    /**
     * Holds every sendEvent as a (name, body) pair in arrival order. Tests compare whole lists, so
     * both order and the absence of extra events are checked.
     */
    private val events = mutableListOf<Pair<String, Map<String, Any?>?>>()
    private lateinit var host: ModuleHost<ReactNativeChimeModule>
    private lateinit var audioManager: AudioManager

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        host = ModuleHost(::ReactNativeChimeModule, app) { name, body -> events += name to body }
        audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Because also runs only after a normal return, a call that throws skips the idle.
     */
    private fun call(name: String, vararg args: Any?): Any? = host.call(name, *args).also { idle() }

    private fun events(name: String) = events.filter { it.first == name }.map { it.second }

    /**
     * Beyond mode and speaker, this expects the microphone unmuted and the voice call volume at
     * its maximum. Tests mute the microphone beforehand, so passing shows that the module reset
     * it.
     */
    private fun assertAudio(mode: Int, speakerOn: Boolean) {
        val status = call("checkAudioStatus") as Map<*, *>
        assertEquals(mode, status["mode"])
        assertEquals(speakerOn, status["isSpeakerphoneOn"])
        assertEquals(false, status["isMicrophoneMute"])
        assertEquals(status["maxVoiceCallVolume"], status["voiceCallVolume"])
    }

    @Test
    fun startMeetingJoinsAndSetsUpCallAudio() {
        audioManager.isMicrophoneMute = true
        call("startMeeting", meeting, attendee)
        assertEquals(1, events("onMeetingStart").size)
        // The stubbed facade joins only the local attendee on start, so exactly one join event
        // arrives, carrying that attendee's IDs.
        assertEquals(listOf(mapOf("attendeeIds" to listOf("attendee-1"), "externalUserIds" to listOf("user-1"))), events("onAttendeesJoin"))
        assertAudio(AudioManager.MODE_IN_COMMUNICATION, speakerOn = true)
    }

    @Test
    fun stopMeetingLeavesAndResetsAudio() {
        call("startMeeting", meeting, attendee)
        call("stopMeeting")
        // Observers are removed before the session stops, so its stop reaches nobody.
        assertTrue(events("onMeetingEnd").isEmpty())
        assertAudio(AudioManager.MODE_NORMAL, speakerOn = false)
        // Clearing first shows that a mute after the stop returns nothing and sends no event.
        events.clear()
        assertNull(call("mute"))
        assertTrue(events.isEmpty())
    }

    @Test
    fun muteAndUnmuteTheLocalAttendee() {
        call("startMeeting", meeting, attendee)
        // Each call changes the stubbed mute state, so exactly one mute event and one unmute event
        // are expected for attendee-1.
        assertEquals(true, call("mute"))
        assertEquals(true, call("unmute"))
        assertEquals(listOf(mapOf("attendeeIds" to listOf("attendee-1"))), events("onAttendeesMute"))
        assertEquals(listOf(mapOf("attendeeIds" to listOf("attendee-1"))), events("onAttendeesUnmute"))
    }

    @Test
    fun localVideoAddsAndRemovesItsTile() {
        call("startMeeting", meeting, attendee)
        call("startLocalVideo")
        call("stopLocalVideo")
        // The stubbed facade numbers tiles from 1, so a fresh session's first local tile is tileId
        // 1.
        val tile = mapOf("tileId" to 1, "attendeeId" to "attendee-1", "isLocal" to true)
        assertEquals(listOf(tile), events("onAddVideoTile"))
        assertEquals(listOf(tile), events("onRemoveVideoTile"))
    }

    @Test
    fun viewBindsItsTileUntilDestroyed() {
        call("startMeeting", meeting, attendee)
        call("startLocalVideo")
        val view = host.createView() as ReactNativeChimeView
        host.setProp(view, "isLocal", true)
        host.setProp(view, "tileId", 1)
        assertTrue((view.getChildAt(0) as DefaultVideoRenderView).mirror)
        assertEquals(1, view.getTileId())
        host.destroyView(view)
        assertNull(view.getTileId())
        // The facade logs through ConsoleLogger to android.util.Log, which ShadowLog captures, so
        // binding and unbinding are checked by their log lines.
        val bindings = ShadowLog.getLogsForTag("AudioVideoFacade").map { it.msg }.filter { it.startsWith("Video view") }
        assertEquals(listOf("Video view bound to tile 1", "Video view unbound from tile 1"), bindings)
    }

    @Test
    fun tileIdWithoutASessionBindsNothing() {
        val view = host.createView() as ReactNativeChimeView
        host.setProp(view, "tileId", 1)
        // Without startMeeting there is no session, so the prop leaves the view unbound.
        assertNull(view.getTileId())
    }

    @Test
    fun fixAudioConfigurationAndResetAudio() {
        audioManager.isMicrophoneMute = true
        assertEquals(mapOf("success" to true), call("fixAudioConfiguration"))
        assertAudio(AudioManager.MODE_IN_COMMUNICATION, speakerOn = true)
        assertEquals(mapOf("success" to true), call("resetAudio"))
        assertAudio(AudioManager.MODE_NORMAL, speakerOn = false)
        assertNull(shadowOf(audioManager).lastAudioFocusRequest)
        // The audio focus given up by resetAudio was a transient-gain request.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, shadowOf(audioManager).lastAbandonedAudioFocusRequest.focusGain)
    }

    @Test
    fun getChimeSdkVersionGivesTheSdkVersionName() {
        assertEquals(BuildConfig.VERSION_NAME, call("getChimeSdkVersion"))
    }

    @Test
    fun attendeeEventsKeepInputOrder() {
        // Built directly on host.module, so callbacks go straight to the module's emit functions
        // with no session involved.
        val observer = realtimeObserver(host.module)
        val two = arrayOf(AttendeeInfo("a-1", "u-1"), AttendeeInfo("a-2", "u-2"))
        observer.onAttendeesJoined(two)
        observer.onAttendeesLeft(two)
        observer.onAttendeesMuted(two)
        observer.onAttendeesUnmuted(two)
        val ids = mapOf("attendeeIds" to listOf("a-1", "a-2"))
        // Join and leave events also carry external user IDs, while mute events carry attendee IDs
        // only. Both lists keep the input order, here a-1 then a-2.
        val idsAndUsers = ids + ("externalUserIds" to listOf("u-1", "u-2"))
        assertEquals(
            listOf("onAttendeesJoin" to idsAndUsers, "onAttendeesLeave" to idsAndUsers, "onAttendeesMute" to ids, "onAttendeesUnmute" to ids),
            events
        )
    }

    @Test
    fun droppedAttendeeIsSentAsLeave() {
        realtimeObserver(host.module).onAttendeesDropped(arrayOf(AttendeeInfo("a-3", "u-3")))
        assertEquals(listOf("onAttendeesLeave" to mapOf("attendeeIds" to listOf("a-3"), "externalUserIds" to listOf("u-3"))), events)
    }

    @Test
    fun audioSessionStopSendsMeetingEndWithItsStatusCode() {
        audioVideoObserver(host.module).onAudioSessionStopped(MeetingSessionStatus(MeetingSessionStatusCode.OK))
        // Idling runs anything the observer posted to the main looper before the events are read.
        idle()
        // sessionStatus carries the status code's int value, which is 0 for OK.
        assertEquals(MeetingSessionStatusCode.OK.value, events("onMeetingEnd").single()!!["sessionStatus"])
    }

    @Test
    fun reconnectingStartSendsNothingAndMissingStatusCodeIsZero() {
        val observer = audioVideoObserver(host.module)
        observer.onAudioSessionStarted(true)
        observer.onAudioSessionStopped(MeetingSessionStatus(null))
        idle()
        assertEquals(listOf("onMeetingEnd"), events.map { it.first })
        assertEquals(0, events.single().second!!["sessionStatus"])
    }

    @Test
    fun startMeetingRejectsAMissingFieldAndSendsOnError() {
        // Each case removes one required field, including one nested in mediaPlacement. The call
        // must throw with that message and also send it as onError.
        listOf(
            Triple(meeting - "meetingId", attendee, "MeetingId is required"),
            Triple(meeting + ("mediaPlacement" to placement - "turnControlUrl"), attendee, "TurnControlUrl is required"),
            Triple(meeting, attendee - "joinToken", "JoinToken is required")
        ).forEach { (meeting, attendee, message) ->
            events.clear()
            // host.call is used here because call() would not reach its idle after a throw.
            assertEquals(message, assertThrows(Exception::class.java) { host.call("startMeeting", meeting, attendee) }.message)
            // Idled after the throw so that any posted onError is delivered before the check.
            idle()
            assertEquals(listOf("onError" to mapOf("error" to message)), events)
        }
    }
}
