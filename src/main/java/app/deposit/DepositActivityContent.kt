/*
 * Draws one deposit activity as an ActivityCard. It gets a StateUpdater over state with variant 0,
 * reusing a stored one if present, and passes it with index, width, cache and onClick.
 */
package app.deposit

import c0.e0_2
import com.talleren.data.model.response.data.DepositActivityCache
import depositcard.ActivityCard

class DepositActivityContent(
    @JvmField val state: e0_2,
    @JvmField val index: Int,
    @JvmField val onClick: Function2<*, *, *>,
    @JvmField val width: Float,
) : oe.l<DepositActivityCache, c0.l, Int, Unit> {
    override fun invoke(cache: DepositActivityCache, composer: c0.l, changed: Int) {
        val composerImpl = composer as c0.p_2
        composerImpl.a0(1783484421)
        // Selection callback is created once and kept in the composition
        var remembered: Any? = composerImpl.O()
        if (remembered === c0.k.b) {
            remembered = StateUpdater(state, 0)
            composerImpl.l0(remembered)
        }
        val onSelect = remembered as Function1<*, *>
        composerImpl.q(false)
        // Bits 1 to 3 of changed move up six places into 0x380, then 0xc30 is set; changed = 6
        // gives 0x180 | 0xc30 = 0xdb0.
        ActivityCard(index, width, cache, onSelect, onClick, composerImpl, changed shl 6 and 0x380 or 0xc30)
    }
}
