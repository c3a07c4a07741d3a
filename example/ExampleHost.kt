// The start: plays the app's JavaScript part against ReactNativeChimeModule in the stand-in Expo
// host, under Robolectric. Run it with the README's start command; the test command leaves it out.
package expo.modules.chime

import android.os.Looper
import expo.modules.kotlin.ModuleHost
import java.io.File
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExampleHost {
    @Test
    fun run() {
        // System properties override the input paths. The defaults are relative to the working
        // directory, and a missing or malformed file throws here, before any call is made.
        val meeting = readJson(System.getProperty("meeting", "example/meeting.json"))
        val attendee = readJson(System.getProperty("attendee", "example/attendee.json"))
        // The event callback sets this from each onAddVideoTile body, and the last one wins. It
        // stays null if no local tile is ever added.
        var localTileId: Any? = null
        val host = ModuleHost(::ReactNativeChimeModule, RuntimeEnvironment.getApplication()) { name, body ->
            println("event $name: $body")
            if (name == "onAddVideoTile") localTileId = body?.get("tileId")
        }

        // Prints a rejection instead of letting it fail the run. It then idles the main looper so
        // that anything the module posted there runs before the next call.
        fun call(name: String, vararg args: Any?) {
            try {
                println("$name -> ${host.call(name, *args)}")
            } catch (e: Exception) {
                println("$name rejected: ${e.message}")
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        call("getChimeSdkVersion")
        call("startMeeting", meeting, attendee)
        call("checkAudioStatus")
        call("mute")
        call("unmute")
        call("startLocalVideo")
        val view = host.createView()
        host.setProp(view, "isLocal", true)
        // If no tile was announced, tileId is never set and the next line prints null.
        localTileId?.let { host.setProp(view, "tileId", it) }
        println("view shows tile ${(view as ReactNativeChimeView).getTileId()}")
        host.destroyView(view)
        println("view destroyed, tile ${view.getTileId()}")
        call("stopLocalVideo")
        call("fixAudioConfiguration")
        call("stopMeeting")
        call("resetAudio")
        call("checkAudioStatus")
    }

    /**
     * The file must hold a single JSON object, and its keys become the map's keys.
     */
    private fun readJson(path: String): Map<String, Any> = toMap(JSONObject(File(path).readText()))

    /**
     * Recurses only into JSONObject values. A JSONArray or JSONObject.NULL is kept as the raw
     * org.json value, so nested arrays reach the module unconverted.
     */
    private fun toMap(json: JSONObject): Map<String, Any> =
        json.keys().asSequence().associateWith { key -> json.get(key).let { if (it is JSONObject) toMap(it) else it } }
}
