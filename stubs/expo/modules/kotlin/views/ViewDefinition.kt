// Stand-in for Expo modules core: a module's view definition, and its builder.
package expo.modules.kotlin.views

import android.content.Context
import android.view.View
import expo.modules.kotlin.AppContext
import kotlin.reflect.KClass

class ViewDefinition<T : View>(
    private val viewClass: KClass<T>,
    private val props: Map<String, (T, Any?) -> Unit>,
    private val onViewDestroys: (T) -> Unit
) {
    fun create(context: Context, appContext: AppContext): T =
        viewClass.java.getConstructor(Context::class.java, AppContext::class.java).newInstance(context, appContext)

    fun setProp(view: View, name: String, value: Any?) =
        (props[name] ?: throw IllegalArgumentException("No prop $name"))(viewClass.java.cast(view), value)

    fun destroy(view: View) = onViewDestroys(viewClass.java.cast(view))
}

class ViewDefinitionBuilder<T : View>(private val viewClass: KClass<T>) {
    private val props = mutableMapOf<String, (T, Any?) -> Unit>()
    private var onViewDestroys: (T) -> Unit = {}

    @Suppress("UNCHECKED_CAST")
    fun <P> Prop(name: String, body: (view: T, prop: P) -> Unit) {
        // Casts the value unchecked in this stub, whereas Expo first converts it to the prop's
        // declared type.
        props[name] = { view, value -> body(view, value as P) }
    }

    fun OnViewDestroys(body: (view: T) -> Unit) {
        onViewDestroys = body
    }

    internal fun build() = ViewDefinition(viewClass, props.toMap(), onViewDestroys)
}
