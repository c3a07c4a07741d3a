/*
 * Reports dropped attendees through the same onAttendeesLeave event used for attendees who left,
 * so listeners cannot tell them apart.
 */
package expo.modules.chime

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo

internal fun ReactNativeChimeModule.emitAttendeesDropped(attendeeInfo: Array<AttendeeInfo>) {
    val attendeeIds = attendeeInfo.map { it.attendeeId }
    // Index-aligned with attendeeIds.
    val externalUserIds = attendeeInfo.map { it.externalUserId }
    sendEvent("onAttendeesLeave", mapOf("attendeeIds" to attendeeIds, "externalUserIds" to externalUserIds))
}
