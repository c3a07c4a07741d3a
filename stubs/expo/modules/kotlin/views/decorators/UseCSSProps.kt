// Stand-in for Expo modules core: the stand-in registers no style props, so this does nothing.
package expo.modules.kotlin.views.decorators

import expo.modules.kotlin.views.ViewDefinitionBuilder

fun ViewDefinitionBuilder<*>.UseCSSProps() {
}
