/*
 * Maps an integer kind to one computed value: a pixel size from a dp count, a dimension from
 * BaseMessageHolder converted to Float, or an eight-slot radii array. Each companion field is a
 * shared, prebuilt supplier for one kind, so callers use those instances instead of building their
 * own. Nothing is cached, so every invoke call computes its value again.
 */
package app.chat.cards

import app.util.AppUtils

/** Lazy initializers for card dimensions and top-corner radii arrays. */
internal class DimensionSupplier(private val kind: Int) : () -> Any {

    /**
     * Returns Any, so each caller must cast to the type its branch produces; a cast to the wrong
     * type fails at runtime.
     */
    override fun invoke(): Any = when (kind) {
        K_DP10 -> AppUtils.dpToPxInt(10)
        K_PRIMARY -> BaseMessageHolder.primaryDimension().toFloat()
        K_DP12 -> AppUtils.dpToPxInt(12)
        K_SECONDARY -> BaseMessageHolder.secondaryDimension().toFloat()
        K_DP16 -> AppUtils.dpToPxInt(16)
        K_DP20 -> AppUtils.dpToPxInt(20)
        K_TERTIARY -> BaseMessageHolder.tertiaryDimension().toFloat()
        K_DP8 -> AppUtils.dpToPxInt(8)
        // FloatArray starts zeroed, so only slots 0 to 3 get the radius and slots 4 to 7 stay 0.
        K_ALLCORNERS -> FloatArray(8).apply {
            val r = BaseMessageHolder.cornerRadius()
            this[0] = r; this[1] = r; this[2] = r; this[3] = r
        }
        else -> FloatArray(8).apply {
            val r = BaseMessageHolder.altCornerRadius()
            this[0] = r; this[1] = r; this[2] = r; this[3] = r
        }
    }

    companion object {
        private const val K_DP10 = 0
        private const val K_PRIMARY = 1
        private const val K_DP12 = 2
        private const val K_SECONDARY = 3
        private const val K_DP16 = 4
        private const val K_DP20 = 5
        private const val K_TERTIARY = 6
        private const val K_DP8 = 7
        private const val K_ALLCORNERS = 8
        /**
         * Has no branch of its own in invoke and is served by the else case.
         */
        private const val K_CORNERS = 9

        val dp10: DimensionSupplier = DimensionSupplier(K_DP10)
        val primaryDimension: DimensionSupplier = DimensionSupplier(K_PRIMARY)
        val dp12: DimensionSupplier = DimensionSupplier(K_DP12)
        val secondaryDimension: DimensionSupplier = DimensionSupplier(K_SECONDARY)
        val dp16: DimensionSupplier = DimensionSupplier(K_DP16)
        val dp20: DimensionSupplier = DimensionSupplier(K_DP20)
        val tertiaryDimension: DimensionSupplier = DimensionSupplier(K_TERTIARY)
        val dp8: DimensionSupplier = DimensionSupplier(K_DP8)
        val cornerRadii: DimensionSupplier = DimensionSupplier(K_ALLCORNERS)
        val cornerRadiiAlt: DimensionSupplier = DimensionSupplier(K_CORNERS)
    }
}
