// Stand-in for Expo modules core: the definition that a module gives the host, and its builder.
package expo.modules.kotlin.modules

import android.view.View
import expo.modules.kotlin.views.ViewDefinition
import expo.modules.kotlin.views.ViewDefinitionBuilder
import kotlin.reflect.KClass

fun ModuleDefinition(body: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
    ModuleDefinitionBuilder().apply(body).build()

class ModuleDefinitionData(
    val name: String,
    val events: List<String>,
    val functions: Map<String, (List<Any?>) -> Any?>,
    val view: ViewDefinition<*>?
)

class ModuleDefinitionBuilder {
    private var name = ""
    private val events = mutableListOf<String>()
    private val functions = mutableMapOf<String, (List<Any?>) -> Any?>()
    private var view: ViewDefinition<*>? = null

    fun Name(name: String) {
        this.name = name
    }

    fun Events(vararg names: String) {
        events += names
    }

    // Runs the body at once and returns its value. In Expo, an AsyncFunction runs off the JS
    // thread and resolves a promise.
    fun <R> AsyncFunction(name: String, body: () -> R) {
        functions[name] = { body() }
    }

    @Suppress("UNCHECKED_CAST")
    fun <R, P0, P1> AsyncFunction(name: String, body: (p0: P0, p1: P1) -> R) {
        functions[name] = { args -> body(args[0] as P0, args[1] as P1) }
    }

    fun <R> Function(name: String, body: () -> R) {
        functions[name] = { body() }
    }

    fun <T : View> View(viewClass: KClass<T>, body: ViewDefinitionBuilder<T>.() -> Unit) {
        view = ViewDefinitionBuilder(viewClass).apply(body).build()
    }

    internal fun build() = ModuleDefinitionData(name, events.toList(), functions.toMap(), view)
}
