// Stand-in for Expo modules core: the context that the host hands to each module it loads.
package expo.modules.kotlin

import android.content.Context

class AppContext(
    val reactContext: Context?,
    /** Takes each event that a module sends, as the host hands it on to JavaScript. */
    internal val eventListener: (name: String, body: Map<String, Any?>?) -> Unit
)
