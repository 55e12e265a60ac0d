/*
 * Serves two unrelated single-argument callbacks through one class. Index 0 renders header content
 * from a Map, a flag and a callback inside a w_2 scope; index 1 saves a list of articles through
 * ArticleDao on a d_2 connection. Each of the two constructors fixes its index, so the untyped
 * target and callback fields hold the types that the matching case casts them to.
 */
package com.talleren.ui.section.account;

import G.w_2;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import dao.ArticleDao;

import ee.d_2;

public final class AccountHeaderCallback implements Function1 {
    public final int caseIndex;
    public final Object target;
    public final boolean flag;
    public final Object callback;

    public AccountHeaderCallback(ArticleDao articleDao, List list, boolean z) {
        this.caseIndex = 1;
        this.target = articleDao;
        this.callback = list;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                w_2 scope = (w_2) obj;
                return AccountHeaderSectionKt.headerContent((Map) this.target, this.flag, (Function1) this.callback, scope);
            default:
                d_2 connection = (d_2) obj;
                ArticleDao articleDao = (ArticleDao) this.target;
                // getClass() throws NullPointerException if the dao is null, so a null dao fails
                // before the static save is reached.
                articleDao.getClass();
                return ArticleDao.saveArticles(articleDao, (List) this.callback, this.flag, connection);
        }
    }

    public AccountHeaderCallback(Map map, boolean z, Function1 function1) {
        this.caseIndex = 0;
        this.target = map;
        this.flag = z;
        this.callback = function1;
    }
}
