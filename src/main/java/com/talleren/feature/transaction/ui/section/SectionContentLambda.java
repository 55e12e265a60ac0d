/*
 * Holds the arguments for one of two content calls and runs it when given p0 and p1. Each
 * constructor fixes index (0 or 1) and stores its values in the shared, Object-typed fields.
 * invoke casts them back to the types that constructor stored. Index 0 calls
 * TransactionSectionKt.expandableIconUpdate; index 1 calls
 * HomeGameCategorySectionKt.homeGameCategoryContent.
 */
package com.talleren.feature.transaction.ui.section;

import E.m0_2;

import c0.l;

import com.talleren.data.mapper.model.Transactions;
import com.talleren.ui.model.GameCategoryModel;
import com.talleren.ui.section.home.HomeGameCategorySectionKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionContentLambda implements Function2 {
    /**
     * Set only by the constructors, never passed in. This ties each object layout to exactly one
     * branch of invoke.
     */
    public final /* synthetic */ int index;
    /**
     * primary, secondary and tertiary are typed Object because the two constructors store
     * different types in them. The casts in invoke match only because index records which
     * constructor filled them.
     */
    public final /* synthetic */ Object primary;
    public final /* synthetic */ Object secondary;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ Function1 onSelect;
    public final /* synthetic */ Object tertiary;
    public final /* synthetic */ int count;

    /**
     * Index 0 layout: primary is an m0_2, secondary a Transactions and tertiary a Function2.
     */
    public /* synthetic */ SectionContentLambda(m0_2 primary, Transactions secondary, boolean enabled, 
        Function1 onSelect, Function2 tertiary, int count) {
        this.index = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.tertiary = tertiary;
        this.count = count;
    }

    /**
     * Index 1 layout: the parameters come in the order category, venues, providers, but providers
     * is stored in tertiary, and onProviderSelected in onSelect.
     */
    public /* synthetic */ SectionContentLambda(GameCategoryModel category, List venues, 
        List providers, boolean enabled, Function1 onProviderSelected, int count) {
        this.index = 1;
        this.primary = category;
        this.secondary = venues;
        this.tertiary = providers;
        this.enabled = enabled;
        this.onSelect = onProviderSelected;
        this.count = count;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Object result;
        switch (index) {
            case 0: {
                l composer = (l) p0;
                int bits = ((Integer) p1).intValue();
                // The local copies of tertiary and count shadow the fields of the same names, so
                // later uses in this case read the locals.
                Function2 tertiary = (Function2) this.tertiary;
                int count = this.count;
                result = TransactionSectionKt.expandableIconUpdate(
                        (m0_2) this.primary,
                        (Transactions) this.secondary,
                        this.enabled, this.onSelect,
                        tertiary, count,
                        composer, bits);
                break;
            }
            default: {
                l composer = (l) p0;
                // Unboxing p1 throws if p1 is null or is not an Integer.
                int bits = ((Integer) p1).intValue();
                Function1 onSelect = this.onSelect;
                int count = this.count;
                // The fields are passed in field order (primary, secondary, tertiary), which
                // restores the category, venues, providers order of the constructor.
                result = HomeGameCategorySectionKt.homeGameCategoryContent(
                        (GameCategoryModel) this.primary,
                        (List) this.secondary,
                        (List) this.tertiary,
                        this.enabled, onSelect,
                        count, composer, bits);
                break;
            }
        }
        return result;
    }
}
