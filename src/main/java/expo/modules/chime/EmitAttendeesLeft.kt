/*
 * Sends attendees who left as an onAttendeesLeave event, the same name and payload used for
 * dropped attendees.
 */
package expo.modules.chime

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo

internal fun ReactNativeChimeModule.emitAttendeesLeft(attendeeInfo: Array<AttendeeInfo>) {
    val attendeeIds = attendeeInfo.map { it.attendeeId }
    val externalUserIds = attendeeInfo.map { it.externalUserId }
    sendEvent("onAttendeesLeave", mapOf("attendeeIds" to attendeeIds, "externalUserIds" to externalUserIds))
}
