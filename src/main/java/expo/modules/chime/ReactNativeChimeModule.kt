/*
 * Bridges the Chime meetings SDK to an Expo React Native app: JavaScript calls start a session
 * from meeting and attendee maps, toggle mute and local video, stop the session, and read or
 * adjust the device's voice-call audio routing. The module holds one optional MeetingSession plus
 * the three observers registered on it. startMeeting fills these fields, stopMeeting detaches and
 * clears them, and the mute, video and view handlers act only while the session is non-null. Audio
 * routing is set after the session starts and undone by releaseAudioRouting, which both
 * stopMeeting and resetAudio call. The native view binds and unbinds video tiles of the current
 * session through its tileId prop and its destroy hook.
 */
package expo.modules.chime

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionCredentials
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionURLs
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger
import com.amazonaws.services.chime.sdk.meetings.utils.logger.LogLevel

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import expo.modules.kotlin.views.decorators.UseCSSProps

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReactNativeChimeModule : Module() {
  companion object {
    /**
     * Tag used by every log call in this module; internal, so other code in the same module can
     * log under it.
     */
    internal const val TAG = "ExpoAWSChimeModule"
  }

  private var meetingSession: MeetingSession? = null
  /**
   * The three observer fields keep the exact instances added in startMeeting so stopMeeting can
   * remove those same instances.
   */
  private var audioVideoObserverRef: AudioVideoObserver? = null
  private var realtimeObserverRef: RealtimeObserver? = null
  private var videoTileObserverRef: VideoTileObserver? = null
  /**
   * The same logger is handed to DefaultMeetingSession, so SDK output and this module's messages
   * share the INFO threshold.
   */
  internal val logger = ConsoleLogger(LogLevel.INFO)
  /**
   * Main-dispatcher scope, used here only to run startFailureHandler after a failed start.
   */
  internal val scope = CoroutineScope(Dispatchers.Main)

  /**
   * requireNotNull throws IllegalArgumentException when there is no React context, so every
   * function that reaches AudioManager or creates a session fails in that case.
   */
  private val reactContext get() = requireNotNull(appContext.reactContext)

  // funcion default para cada rewriteUrlFunction de los urls de chime
  private fun defaultUrlRewriter(url: String): String {
    // Identity rewriter: the SDK receives each media URL exactly as it came from JavaScript.
    return url
  }

  /**
   * Probes permission by switching to MODE_IN_COMMUNICATION and back. It returns false only on
   * SecurityException; any other exception propagates to the caller. When the probe succeeds, the
   * mode is briefly changed.
   */
  private fun canChangeAudioMode(): Boolean {
    return try {
      val audioManager = reactContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
      // Intentar una operación que requiere DND
      val currentMode = audioManager.mode
      audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
      audioManager.mode = currentMode // Restaurar
      true
    } catch (e: SecurityException) {
      logger.warn(TAG, "No se puede cambiar el modo de audio: ${e.message}")
      false
    }
  }

  // Audio focus request abandoned when releasing the audio routing
  private var audioFocusRequest: AudioFocusRequest? = null

  /**
   * Resets the audio routing of the AudioManager and abandons this app's audio focus.
   */
  private fun releaseAudioRouting(audioManager: AudioManager) {
    // clearCommunicationDevice exists only from API 31 (S). Failures are swallowed so the later
    // reset steps still run.
    try {
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
        audioManager.clearCommunicationDevice()
      }
    } catch (e: Throwable) {}

    try {
      // The mode goes back to MODE_NORMAL only when the probe passes, but speakerphone and
      // microphone mute are reset either way.
      if (canChangeAudioMode()) {
        audioManager.mode = AudioManager.MODE_NORMAL
      }
      audioManager.isSpeakerphoneOn = false
      audioManager.isMicrophoneMute = false
    } catch (e: Throwable) {}

    try {
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        // A new transient-gain request with voice-communication attributes is built on each call,
        // stored in the field, and then abandoned.
        audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
          .setAudioAttributes(
            AudioAttributes.Builder()
              .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
              .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
              .build()
          )
          .build()
        audioManager.abandonAudioFocusRequest(audioFocusRequest!!)
        logger.info(TAG, "Audio focus abandoned")
      } else {
        // The legacy call passes no focus-change listener, matching a legacy request made without one.
        @Suppress("DEPRECATION")
        audioManager.abandonAudioFocus(null)
        logger.info(TAG, "Audio focus abandoned (legacy)")
      }
    } catch (e: Exception) {
      // The failure is only logged as a warning, so stopMeeting and resetAudio still complete.
      logger.warn(TAG, "Could not abandon audio focus: ${e.message}")
    }
  }

  override fun definition() = ModuleDefinition {
    Name("ReactNativeChime")

    // Only the event names declared here can be sent to JavaScript by this module.
    Events("onMeetingStart", "onMeetingEnd", "onAttendeesJoin", "onAttendeesLeave",
           "onAttendeesMute", "onAttendeesUnmute", "onAddVideoTile", "onRemoveVideoTile", "onError")

    AsyncFunction("startMeeting") { meetingData: Map<String, Any>, attendeeData: Map<String, Any> ->
      try {
        // Map minus a key gives a copy without it: for example {attendeeId=a, externalUserId=u,
        // joinToken=t} logs as {attendeeId=a, externalUserId=u}. meetingData is logged in full.
        logger.info(TAG, "Starting meeting with info: $meetingData and attendee info: ${attendeeData - "joinToken"}")

        // A missing key or a null value throws. Any other value is converted with toString, so a
        // number 42 becomes "42". The next two fields are checked for presence, but their values
        // are not used.
        val meetingId = meetingData["meetingId"]?.toString() ?: throw Exception("MeetingId is required")
        meetingData["externalMeetingId"]?.toString() ?: throw Exception("externalMeetingId is required")
        meetingData["mediaRegion"]?.toString() ?: throw Exception("MediaRegion is required")
        // A value that is present but not a map fails the cast and throws the same error as a
        // missing one.
        val mediaPlacement = meetingData["mediaPlacement"] as? Map<*, *> ?: throw Exception("MediaPlacement is required")

        val audioFallbackUrl =
          mediaPlacement["audioFallbackUrl"]?.toString() ?: throw Exception("AudioFallbackUrl is required")
        val audioHostUrl = mediaPlacement["audioHostUrl"]?.toString() ?: throw Exception("AudioHostUrl is required")

        val signalingUrl = mediaPlacement["signalingUrl"]?.toString() ?: throw Exception("SignalingUrl is required")
        val turnControlUrl =
          mediaPlacement["turnControlUrl"]?.toString() ?: throw Exception("TurnControlUrl is required")

        val attendeeId = attendeeData["attendeeId"]?.toString() ?: throw Exception("AttendeeId is required")
        val externalUserId =
          attendeeData["externalUserId"]?.toString() ?: throw Exception("ExternalUserId is required")
        val joinToken = attendeeData["joinToken"]?.toString() ?: throw Exception("JoinToken is required")

        logger.info(TAG, "Creating meeting session")
        // MeetingSessionURLs takes plain strings by position, in the order fallback, host, TURN
        // control, signaling. Swapping two of them would still compile but would pass the wrong
        // URLs.
        val configuration = MeetingSessionConfiguration(
          meetingId,
          MeetingSessionCredentials(
            attendeeId,
            externalUserId,
            joinToken
          ),
          MeetingSessionURLs(
            audioFallbackUrl,
            audioHostUrl,
            turnControlUrl,
            signalingUrl,
            this@ReactNativeChimeModule::defaultUrlRewriter
          )
        )

        // The field is assigned before the observers and start run, so a later exception leaves
        // this session referenced.
        meetingSession = DefaultMeetingSession(configuration, logger, reactContext)
        logger.info(TAG, "Meeting session created")

        // Verificar si podemos cambiar el modo de audio
        val canChangeAudio = canChangeAudioMode()
        logger.info(TAG, "Puede cambiar modo de audio: $canChangeAudio")

        meetingSession?.audioVideo?.let { audioVideo ->
          // Register audio and video observers
          audioVideoObserverRef = audioVideoObserver(this@ReactNativeChimeModule)
          audioVideoObserverRef?.let { observer ->
            audioVideo.addAudioVideoObserver(observer)
          }

          realtimeObserverRef = realtimeObserver(this@ReactNativeChimeModule)
          realtimeObserverRef?.let { observer ->
            audioVideo.addRealtimeObserver(observer)
          }

          videoTileObserverRef = videoTileObserver(this@ReactNativeChimeModule)
          videoTileObserverRef?.let { observer ->
            audioVideo.addVideoTileObserver(observer)
          }

          logger.info(TAG, "Starting audio and video")
          audioVideo.start()
          audioVideo.startRemoteVideo()
          logger.info(TAG, "Audio and video started")

          // Configurar AudioManager de manera robusta sin generar errores de DND
          val audioManager = reactContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

          // Solo intentar cambiar el modo si no se interpondrá con DND
          if (canChangeAudio) {
            // Uses the probe result from before start(); the mode is not probed again here.
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            logger.info(TAG, "Modo de audio: MODE_IN_COMMUNICATION")
          } else {
            logger.info(TAG, "Audio en modo básico (no se pudo cambiar el modo)")
          }

          audioManager.isSpeakerphoneOn = true
          // Sets voice-call volume to its maximum: if the max is 7, the volume becomes 7. Flags 0
          // show no volume UI.
          audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0)
          // ensure the mic is not muted at session start
          audioManager.isMicrophoneMute = false
          logger.info(
            TAG,
            "AudioManager OK. mode=${audioManager.mode} speaker=${audioManager.isSpeakerphoneOn} mute=${audioManager.isMicrophoneMute}"
          )
        }

        logger.info(TAG, "Meeting started successfully")
      } catch (securityException: SecurityException) {
        // A SecurityException from any step above ends up here, is logged, and the promise
        // resolves normally, even if setup stopped partway.
        logger.warn(TAG, "SecurityException during meeting start (posible DND): ${securityException.message}")
        // No lanzar error, continuar con configuración básica
        logger.info(TAG, "Meeting started with limited audio configuration")
      } catch (e: Exception) {
        logger.error(TAG, "Error starting meeting: ${e.message}")
        // The handler is launched asynchronously on the main scope and the exception is rethrown,
        // so the JavaScript promise rejects, possibly before the handler runs.
        scope.launch {
          startFailureHandler(this@ReactNativeChimeModule, e)
        }
        throw e
      }
    }
    
    AsyncFunction("stopMeeting") {
      logger.info(TAG, "Stopping meeting")
      // Fetched outside the try, so releaseAudioRouting runs even when no session exists or
      // teardown fails.
      val audioManager = reactContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

      try {
        meetingSession?.audioVideo?.let { audioVideo ->
          // 1. Silenciar el audio local
          try {
            audioVideo.realtimeLocalMute()
            // Thread.sleep blocks the thread running this async function. The sleeps in this
            // teardown add up to 700 ms.
            Thread.sleep(200)
          } catch (e: Throwable) {
            // En caso de que sea un Error, no una Exception
          }

          // 2. Detener video local
          try {
            audioVideo.stopLocalVideo()
            Thread.sleep(200)
          } catch (e: Throwable) {
            // En caso de que sea un Error, no una Exception
          }

          // 3. Detener video remoto
          try {
            audioVideo.stopRemoteVideo()
          } catch (e: Throwable) {
            // En caso de que sea un Error, no una Exception
          }

          // 4. Remover observers antes de detener la sesion
          audioVideoObserverRef?.let { observer ->
            try {
              // Each removal has its own try, so one failure does not stop the other observers
              // from being removed.
              audioVideo.removeAudioVideoObserver(observer)
            } catch (e: Throwable) {
              // En caso de que sea un Error, no una Exception
            }
          }
          realtimeObserverRef?.let { observer ->
            try {
              audioVideo.removeRealtimeObserver(observer)
            } catch (e: Throwable) {
              // En caso de que sea un Error, no una Exception
            }
          }
          videoTileObserverRef?.let { observer ->
            try {
              audioVideo.removeVideoTileObserver(observer)
            } catch (e: Throwable) {
              // En caso de que sea un Error, no una Exception
            }
          }
          // The references are cleared even if a removal threw, so a later stop will not try to
          // remove them again.
          audioVideoObserverRef = null
          realtimeObserverRef = null
          videoTileObserverRef = null

          // 5. Detener la sesion DESPUES de remover observers y detener el video
          try {
            // Stopped last, after the observers are removed and video has stopped, as the step
            // comment requires; a 300 ms pause follows.
            audioVideo.stop()
            Thread.sleep(300)
          } catch (e: Throwable) {
            // En caso de que sea un Error, no una Exception
          }
        }
      } catch (e: Exception) {
        // This catch only logs; execution continues to the audio reset and to clearing the
        // session.
        logger.error(TAG, "Error stopping meeting: ${e.message}")
      }

      // Reset the audio routing and abandon audio focus
      releaseAudioRouting(audioManager)

      // Once this is null, the mute, video and tileId handlers do nothing until the next
      // startMeeting.
      meetingSession = null
      logger.info(TAG, "Meeting stopped successfully")
    }

    AsyncFunction("resetAudio") {
      val audioManager = reactContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

      // Same release as stopMeeting but leaves the session intact. It always returns success,
      // because the release swallows its own errors.
      releaseAudioRouting(audioManager)

      mapOf(
        "success" to true
      )
    }

    // Funcion para verificar el estado del audio
    AsyncFunction("checkAudioStatus") {
      try {
        val audioManager = reactContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // mode is the integer AudioManager constant, not a name.
        val status = mapOf(
          "mode" to audioManager.mode,
          "isSpeakerphoneOn" to audioManager.isSpeakerphoneOn,
          "isMicrophoneMute" to audioManager.isMicrophoneMute,
          "voiceCallVolume" to audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL),
          "maxVoiceCallVolume" to audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
        )

        logger.info(TAG, "Audio status: $status")
        status
      } catch (e: Exception) {
        logger.error(TAG, "Error checking audio status: ${e.message}")
        // The map's value is the exception message, which may be null.
        mapOf("error" to e.message)
      }
    }

    // Funcion para arreglar el audio cuando hay problemas
    AsyncFunction("fixAudioConfiguration") {
      // Repeats startMeeting's audio setup (mode when permitted, speaker on, unmuted, maximum
      // voice-call volume) without needing a session.
      try {
        val audioManager = reactContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Reset completo del audio con manejo seguro
        if (canChangeAudioMode()) {
          audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
          logger.info(TAG, "Audio fix: MODE_IN_COMMUNICATION")
        } else {
          logger.info(TAG, "Audio fix: modo básico")
        }

        audioManager.isSpeakerphoneOn = true
        audioManager.isMicrophoneMute = false
        audioManager.setStreamVolume(
          AudioManager.STREAM_VOICE_CALL,
          audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
          0
        )

        logger.info(TAG, "Audio configuration fixed")
        mapOf("success" to true)
      } catch (e: Exception) {
        logger.error(TAG, "Error fixing audio configuration: ${e.message}")
        mapOf("error" to e.message)
      }
    }

    // mute, unmute, startLocalVideo and stopLocalVideo do nothing when no session is active.
    AsyncFunction("mute") {
      logger.info(TAG, "Muting local audio")
      meetingSession?.audioVideo?.realtimeLocalMute()
    }

    AsyncFunction("unmute") {
      logger.info(TAG, "Unmuting local audio")
      meetingSession?.audioVideo?.realtimeLocalUnmute()
    }

    AsyncFunction("startLocalVideo") {
      logger.info(TAG, "Starting local video")
      meetingSession?.audioVideo?.startLocalVideo()
    }

    AsyncFunction("stopLocalVideo") {
      logger.info(TAG, "Stopping local video")
      meetingSession?.audioVideo?.stopLocalVideo()
    }

    // Returns the Chime SDK version
    Function("getChimeSdkVersion") {
      // A synchronous Function, not async; it reads the version constant compiled into the SDK.
      return@Function com.amazonaws.services.chime.sdk.meetings.BuildConfig.VERSION_NAME
    }

    View(ReactNativeChimeView::class) {
      UseCSSProps()

      // Binds only when a session exists. If the prop arrives before startMeeting, nothing binds,
      // and this handler does not retry.
      Prop("tileId") { view: ReactNativeChimeView, tileId: Int ->
        logger.info(TAG, "Binding tileId: $tileId")
        meetingSession?.let {
          view.setTileId(it, tileId)
          logger.info(TAG, "tileId $tileId bound")
        }
      }

      Prop("isLocal") { view: ReactNativeChimeView, isLocal: Boolean ->
        logger.info(TAG, "Setting isLocal: $isLocal")
        // Forwarded to the view whether or not a session exists.
        view.setIsLocal(isLocal)
      }

      OnViewDestroys { view: ReactNativeChimeView ->
        meetingSession?.let {
          // Reads the tile id before unbinding; views are unbound only while a session still
          // exists.
          val tileId = view.getTileId()
          logger.info(TAG, "Unbinding tileId: $tileId")
          view.unsetTileId(it)
          logger.info(TAG, "tileId $tileId unbound")
        }
      }
    }
  }
}
