// Stand-in for Expo modules core: the base of every native module.
package expo.modules.kotlin.modules

import expo.modules.kotlin.AppContext

abstract class Module {
    /** Set by the host when it loads the module. */
    lateinit var appContext: AppContext

    abstract fun definition(): ModuleDefinitionData

    fun sendEvent(name: String, body: Map<String, Any?>? = null) = appContext.eventListener(name, body)
}
