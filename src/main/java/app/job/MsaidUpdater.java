/*
 * Runnable that, at most once per intervalMs, reads the current MSAID from MsaidIdProvider and
 * sends a "client_info_update" packet for the account's app when the ID differs from the cached
 * one. It reads and writes preferences through GrantPermissionRunnable.instance. It does nothing
 * until that instance is set, or when PushType reports no support.
 */
package app.job;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.push.service.XMPushService;

import app.account.Account;
import app.compat.ActionType;
import app.compat.CharTable;
import app.compat.ClientInfoPacket;
import app.compat.MsaidIdProvider;
import app.compat.PushFileUtil;
import app.compat.PushType;

import java.util.HashMap;

public final class MsaidUpdater implements Runnable {
    public final XMPushService service;
    public final Account account;
    public final long intervalMs;

    public MsaidUpdater(long intervalMs, XMPushService service, Account account) {
        this.service = service;
        this.account = account;
        this.intervalMs = intervalMs;
    }

    @Override
    public final void run() {
        Context context;
        if (GrantPermissionRunnable.instance == null) {
            return;
        }
        context = GrantPermissionRunnable.instance.context;
        if (PushType.isSupported()) {
            // Elapsed time at or below intervalMs returns early; a missing timestamp reads as 0,
            // so the first run goes ahead.
            if (System.currentTimeMillis() - GrantPermissionRunnable.instance.prefs.getLong(":ts-MSAID", 0) <= intervalMs) {
                char[] chars = CharTable.chars;
                return;
            }
            // The timestamp is stored before the ID is fetched, so an empty or unchanged ID still
            // waits a full interval before the next attempt.
            GrantPermissionRunnable.instance.prefs.edit().putLong(":ts-MSAID", System.currentTimeMillis()).apply();
            GrantPermissionRunnable holder = GrantPermissionRunnable.instance;
            MsaidIdProvider provider = MsaidIdProvider.getInstance(service);
            String cachedId = holder.prefs.getString("MSAID:msaid", "");
            String msaid = provider.getId();
            // Only a non-empty ID that differs from the cached one is sent, and it is cached
            // before the packet is built.
            if (TextUtils.isEmpty(msaid) || TextUtils.equals(cachedId, msaid)) return;

            GrantPermissionRunnable.instance.prefs.edit().putString("MSAID:msaid", msaid).apply();

            ClientInfoPacket clientInfoPacket = new ClientInfoPacket();
            clientInfoPacket.appId = (String) account.appId;
            clientInfoPacket.type = "client_info_update";
            clientInfoPacket.id = PushUtils.generateId();
            clientInfoPacket.extra = new HashMap<>();
            // The provider fills the extra map, and the packet is wrapped by
            // ServiceHelper.buildContainer as a Notification action for the service's own package.
            provider.fillInfo(clientInfoPacket.extra);
            byte[] data = PushFileUtil.serialize(ServiceHelper.buildContainer(service.getPackageName(), (String) account.appId, clientInfoPacket, ActionType.Notification, true));
            service.i(service.getPackageName(), true, data);
        }
    }
}
