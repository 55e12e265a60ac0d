package com.talleren.data.api;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * The chain is cast to RealInterceptorChain before being handed on. A chain of any other Interceptor.Chain type fails here with
 * ClassCastException.
 */
public final class ApiInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) {
        return InterceptorKt.interceptErrors((RealInterceptorChain) chain);
    }
}
