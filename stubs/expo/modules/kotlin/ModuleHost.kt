// Stand-in for Expo modules core: the host's side. It creates a module, reads its definition and
// calls into it as the app's JavaScript does.
package expo.modules.kotlin

import android.content.Context
import android.view.View
import expo.modules.kotlin.modules.Module

class ModuleHost<M : Module>(
    createModule: () -> M,
    reactContext: Context?,
    onEvent: (name: String, body: Map<String, Any?>?) -> Unit
) {
    val appContext = AppContext(reactContext, onEvent)
    val module: M = createModule().also { it.appContext = appContext }
    val definition = module.definition()

    /** Calls a function by name; what it throws rejects the call. */
    fun call(name: String, vararg args: Any?): Any? =
        (definition.functions[name] ?: throw IllegalArgumentException("No function $name"))(args.toList())
            .takeUnless { it == Unit }

    fun createView(): View = view().create(appContext.reactContext!!, appContext)

    fun setProp(view: View, name: String, value: Any?) = view().setProp(view, name, value)

    fun destroyView(view: View) = view().destroy(view)

    private fun view() = definition.view ?: throw IllegalStateException("${definition.name} has no view")
}
