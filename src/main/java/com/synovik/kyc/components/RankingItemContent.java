/*
 * Binds an int and one object to one of three list-item functions behind a two-argument function.
 * The object is read as a String for tags 0 and 1 and as a RankingListBean for any other tag. The
 * int, both compose ints and the call-time arguments are forwarded in the same positions in every
 * case.
 */
package com.synovik.kyc.components;

import com.quarevex.tongits.sections.TongitsMenuSectionKt;
import com.quarevex.tongits.sections.leaderboard.RankingContentSectionKt;
import com.talleren.data.model.response.RankingListBean;

import kotlin.jvm.functions.Function2;

public final class RankingItemContent implements Function2 {
    public final Object extra1;
    public final int changedParam;
    public final int defaultsParam;
    public final int index;
    public final int variant;

    /**
     * The parameter order differs from the field layout. The first int is the index, the next two
     * are changedParam and defaultsParam, the fourth is the tag, and the object comes last.
     */
    public RankingItemContent(int i, int i2, int i3, int i4, Object obj) {
        this.variant = i4;
        this.index = i;
        this.extra1 = obj;
        this.changedParam = i2;
        this.defaultsParam = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = variant;
        int i2 = this.changedParam;
        int i3 = this.defaultsParam;
        switch (i) {
            case 0:
                return IconWithSubtitleKt.recomposeIconWithSubtitle(
                        this.index, (String) this.extra1,
                        i2, i3, (c0.l) obj, ((Integer) obj2).intValue());
            case 1:
                return TongitsMenuSectionKt.recomposeSectionTitle(
                        this.index, (String) this.extra1,
                        i2, i3, (c0.l) obj, ((Integer) obj2).intValue());
            // Covers tag 2 and every other unknown tag. A String stored here throws
            // ClassCastException on the RankingListBean cast.
            default:
                return RankingContentSectionKt.renderRankingContent(
                        this.index, (RankingListBean) this.extra1,
                        i2, i3, (c0.l) obj, ((Integer) obj2).intValue());
        }
    }
}
