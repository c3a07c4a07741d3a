// Stand-in for the Amazon Chime SDK for Android.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

data class AttendeeInfo(val attendeeId: String, val externalUserId: String)
