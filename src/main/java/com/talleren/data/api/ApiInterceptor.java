package com.talleren.data.api;

import Xe.K_2;
import Xe.M_2;
import Xe.e0_2;

import cf.f_2;

/**
 * The chain is cast to f_2 before being handed on. A chain of any other K_2 type fails here with
 * ClassCastException.
 */
public final class ApiInterceptor implements M_2 {
    @Override
    public final e0_2 intercept(K_2 chain) {
        return InterceptorKt.interceptErrors((f_2) chain);
    }
}
