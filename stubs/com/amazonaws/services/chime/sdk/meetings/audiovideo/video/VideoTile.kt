// Stand-in for the Amazon Chime SDK for Android: video tiles, their observer and the views they render to.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

import android.content.Context
import android.view.View

/**
 * Three fields in this stub, whereas the SDK's VideoTileState also holds pause state and stream
 * size.
 */
data class VideoTileState(val tileId: Int, val attendeeId: String, val isLocalTile: Boolean)

interface VideoTileObserver {
    fun onVideoTileAdded(tileState: VideoTileState)
    fun onVideoTileRemoved(tileState: VideoTileState)
}

interface VideoRenderView

/** A plain stand-in: it renders nothing. */
class DefaultVideoRenderView(context: Context) : View(context), VideoRenderView {
    var mirror: Boolean = false
}
