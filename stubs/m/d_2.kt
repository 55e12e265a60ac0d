// Stands in for the live-chat SDK's (Mobilisten) obfuscated m.d: a context with the SDK's theme
// style (the one ZohoSalesIQ.setTheme gave) laid over the given one.
package m

import android.content.Context
import android.view.ContextThemeWrapper

class d_2(base: Context, style: Int) : ContextThemeWrapper(base, style)
