/*
 * Sends unmuted attendees as an onAttendeesUnmute event that carries only attendee ids, with no
 * external ids.
 */
package expo.modules.chime

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo

internal fun ReactNativeChimeModule.emitAttendeesUnmuted(attendeeInfo: Array<AttendeeInfo>) {
    val attendeeIds = attendeeInfo.map { it.attendeeId }
    sendEvent("onAttendeesUnmute", mapOf("attendeeIds" to attendeeIds))
}
