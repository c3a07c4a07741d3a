/*
 * Sends muted attendees as an onAttendeesMute event that carries only attendee ids, with no
 * external ids.
 */
package expo.modules.chime

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo

internal fun ReactNativeChimeModule.emitAttendeesMuted(attendeeInfo: Array<AttendeeInfo>) {
    val attendeeIds = attendeeInfo.map { it.attendeeId }
    sendEvent("onAttendeesMute", mapOf("attendeeIds" to attendeeIds))
}
