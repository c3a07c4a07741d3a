/*
 * Sends joined attendees as an onAttendeesJoin event carrying two lists.
 */
package expo.modules.chime

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo

internal fun ReactNativeChimeModule.emitAttendeesJoined(attendeeInfo: Array<AttendeeInfo>) {
    val attendeeIds = attendeeInfo.map { it.attendeeId }
    // Same order as attendeeIds, so index i in both lists describes one attendee.
    val externalUserIds = attendeeInfo.map { it.externalUserId }
    sendEvent("onAttendeesJoin", mapOf("attendeeIds" to attendeeIds, "externalUserIds" to externalUserIds))
}
