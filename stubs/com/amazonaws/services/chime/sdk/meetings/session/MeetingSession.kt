// Stand-in for the Amazon Chime SDK for Android: a meeting session, its configuration and its status.
package com.amazonaws.services.chime.sdk.meetings.session

import android.content.Context
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger

interface MeetingSession {
    val configuration: MeetingSessionConfiguration
    val logger: ConsoleLogger
    val audioVideo: AudioVideoFacade
}

class DefaultMeetingSession(
    override val configuration: MeetingSessionConfiguration,
    override val logger: ConsoleLogger,
    context: Context
) : MeetingSession {
    /**
     * The context is ignored in this stub, unlike the SDK, whose session needs it for audio and
     * video.
     */
    override val audioVideo = AudioVideoFacade(configuration, logger)
}

class MeetingSessionConfiguration(
    val meetingId: String,
    val credentials: MeetingSessionCredentials,
    val urls: MeetingSessionURLs
)

class MeetingSessionCredentials(val attendeeId: String, val externalUserId: String, val joinToken: String)

/** Keeps each URL as the rewriter returns it. */
class MeetingSessionURLs(
    audioFallbackURL: String,
    audioHostURL: String,
    turnControlURL: String,
    signalingURL: String,
    urlRewriter: (String) -> String
) {
    val audioFallbackURL = urlRewriter(audioFallbackURL)
    val audioHostURL = urlRewriter(audioHostURL)
    val turnControlURL = urlRewriter(turnControlURL)
    val signalingURL = urlRewriter(signalingURL)
}

class MeetingSessionStatus(val statusCode: MeetingSessionStatusCode?)

/**
 * Only OK exists in this stub, whereas the SDK defines many more codes.
 */
enum class MeetingSessionStatusCode(val value: Int) { OK(0) }
