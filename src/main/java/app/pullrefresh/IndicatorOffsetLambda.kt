/*
 * Sets a graphics layer's vertical translation from the shared offset so an indicator slides with
 * the pull. Only Header and Top anchors move the layer; Footer and Bottom anchors keep
 * translationY at 0.
 */
package app.pullrefresh

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Moves an indicator along with the offset; variant 0 for the header, any other for the footer.
 */
public class IndicatorOffsetLambda(
    val state: FloatStateHolder,
    val anchor: IndicatorAnchor,
    val size: Int,
    val variant: Int,
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(p1: GraphicsLayerScope) {
        if (variant == 0) {
            // With size 40 and offset 25 the layer sits at -15, fully hidden at offset 0 and flush
            // once the offset reaches the size.
            p1.translationY = when (anchor) {
                IndicatorAnchor.Header,
                IndicatorAnchor.Top -> state.offset - size
                IndicatorAnchor.Footer,
                IndicatorAnchor.Bottom -> 0f
            }
        } else {
            // Adds the size instead: offset 25 and size 40 give 65.
            p1.translationY = when (anchor) {
                IndicatorAnchor.Header,
                IndicatorAnchor.Top -> state.offset + size
                IndicatorAnchor.Footer,
                IndicatorAnchor.Bottom -> 0f
            }
        }
    }
}
