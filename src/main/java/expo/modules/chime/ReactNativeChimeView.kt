/*
 * Wraps a DefaultVideoRenderView that fills this view and binds it to one video tile of a meeting
 * session. setTileId binds through the session's audioVideo and then records the ID. unsetTileId
 * unbinds the recorded ID and clears it, so the same session should be passed to both calls, and
 * getTileId reports the ID last set.
 */
package expo.modules.chime

import android.content.Context
import android.view.ViewGroup

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoRenderView
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSession

import expo.modules.kotlin.AppContext
import expo.modules.kotlin.views.ExpoView

/**
 * Shows one Chime video tile: its render view fills this view while the tile is bound.
 */
class ReactNativeChimeView(context: Context, appContext: AppContext) : ExpoView(context, appContext) {
    private val videoView = DefaultVideoRenderView(context)
    private var tileId: Int? = null

    init {
        addView(videoView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setTileId(session: MeetingSession, tileId: Int) {
        session.audioVideo.bindVideoView(videoView, tileId)
        this.tileId = tileId
    }

    fun getTileId(): Int? = tileId

    /**
     * Does nothing to the session when no tile is recorded, so a second call is harmless.
     */
    fun unsetTileId(session: MeetingSession) {
        tileId?.let { session.audioVideo.unbindVideoView(it) }
        tileId = null
    }

    // Mirrors the render view for the local camera.
    fun setIsLocal(isLocal: Boolean) {
        videoView.mirror = isLocal
    }
}
