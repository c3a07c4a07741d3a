// Stand-in for Expo modules core: the base of a module's native view.
package expo.modules.kotlin.views

import android.content.Context
import android.widget.FrameLayout
import expo.modules.kotlin.AppContext

/**
 * appContext is dropped in this stub, whereas Expo's ExpoView keeps it as a property.
 */
open class ExpoView(context: Context, appContext: AppContext) : FrameLayout(context)
