/*
 * Captures a full set of pull-refresh layout arguments in a (Composer, Int) function so the layout
 * can be invoked again with the same state, callbacks, anchors, tuning values and slot lambdas.
 */
package app.pullrefresh

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.PullRefreshLayout

class ContentLambda(
    val state: FloatStateHolder,
    val onRefresh: () -> Unit,
    val onLoadMore: () -> Unit,
    val modifier: Modifier,
    val headerAnchor: IndicatorAnchor,
    val footerAnchor: IndicatorAnchor,
    val rub: Boolean,
    val flag: Boolean,
    val factor: Float,
    val offset: Float,
    val index: Float,
    val drag: Float,
    val position: Float,
    val duration: Long,
    val onHeader: (FloatStateHolder, Composer, Int) -> Unit,
    val onFooter: (FloatStateHolder, Composer, Int) -> Unit,
    val scroll: ComposableLambda,
    val load: ComposableLambda,
    changed: Int,
) : (Composer, Int) -> Unit {

    /**
     * Neither the incoming changed value nor the constructor's changed parameter is used; a fixed
     * flag word passed through updateChangedFlags goes to the layout instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Arguments are forwarded in constructor order, followed by the composer.
        PullRefreshLayout(
            state, onRefresh, onLoadMore, modifier, headerAnchor, footerAnchor, rub, flag,
            factor, offset, index, drag, position, duration, onHeader, onFooter, scroll, load,
            composer, updateChangedFlags(805309441)
        )
    }
}
