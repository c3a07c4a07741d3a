// Stand-in for the Amazon Chime SDK for Android: a remote attendee's video source. No remote peers exist here.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

/**
 * An empty class in this stub, whereas the SDK's RemoteVideoSource identifies the remote attendee.
 */
class RemoteVideoSource
