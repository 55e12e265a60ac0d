/*
 * Returns a TextViewHolder wrapping the active NetworkInfo from the shared
 * ProtoMessage.appContext. It returns null when no context is set, when the connectivity service
 * or active network is absent, or when any exception is thrown.
 */
package app.compat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.Callable;

public final class PasswordNavLambda implements Callable {
    @Override
    public final Object call() {
        Context context = ProtoMessage.appContext;
        if(context != null) {
            try {
                ConnectivityManager ilder_builder = (ConnectivityManager)(context.getSystemService("connectivity"));
                if(ilder_builder != null) {
                    NetworkInfo _networkInfo = ilder_builder.getActiveNetworkInfo();
                    if(_networkInfo != null) {
                        return new TextViewHolder(_networkInfo);
                    }
                }
            }
            catch (Exception e) {
            }
        }

        return null;
    }
}
