/*
 * Draws one deposit activity as an ActivityListItem, passing the cache to onActivity on every call
 * before anything else runs. A StateUpdater over state with variant 1 is built only when no stored
 * one is found, then handed on with width, cache and onClick.
 */
package app.deposit

import c0.e0_2
import com.talleren.data.model.response.data.DepositActivityCache
import depositcard.ActivityListItem

class DepositActivityItemContent(
    @JvmField val onActivity: Function1<DepositActivityCache, Any?>,
    @JvmField val width: Float,
    @JvmField val onClick: Function2<*, *, *>,
    @JvmField val state: e0_2,
) : oe.l<DepositActivityCache, c0.l, Int, Unit> {
    override fun invoke(cache: DepositActivityCache, composer: c0.l, changed: Int) {
        // This runs on every invocation, before the stored callback is looked up, so onActivity
        // sees each cache even when nothing else changes.
        onActivity.invoke(cache)
        val composerImpl = composer as c0.p_2
        composerImpl.a0(-1731610892)
        // Selection callback is created once and kept in the composition
        var remembered: Any? = composerImpl.O()
        if (remembered === c0.k.b) {
            remembered = StateUpdater(state, 1)
            composerImpl.l0(remembered)
        }
        val onSelect = remembered as Function1<*, *>
        composerImpl.q(false)
        val onClick = this.onClick
        // Bits 1 to 3 of changed move up three places into 0x70, then 0x186 is set; changed = 6
        // gives 0x30 | 0x186 = 0x1b6.
        ActivityListItem(width, cache, onSelect, onClick, composerImpl, changed shl 3 and 0x70 or 0x186)
    }
}
