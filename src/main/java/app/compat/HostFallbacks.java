/*
 * Keeps one host name together with a list of HostFallback entries, each tied to a network string,
 * and converts the whole set to and from JSON as {"host": ..., "fbs": [...]}. Callers add entries
 * with addOrReplace, prune old ones with removeExpired, and look up the entry for the current
 * network with findCurrentFallback, which also activates it. Every method except the constructors
 * and toString synchronizes on the instance, so these calls never interleave on the list.
 */
package app.compat;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unchecked"})
public final class HostFallbacks {
    public String host;
    // Holds HostFallback entries. addOrReplace keeps at most one entry per network, but fromJson
    // appends without that check, so duplicates can occur after loading.
    public final ArrayList fallbacks = new ArrayList();

    public HostFallbacks(String str) {
        // TextUtils.isEmpty is true for both null and "", so either one is rejected.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("the host is empty");
        }
        this.host = str;
    }

    // Appends to the existing list instead of clearing it first, and each loaded entry is built
    // with the host just read. A missing "host" or "fbs" key throws JSONException; when only "fbs"
    // is missing, host has already been overwritten.
    public final synchronized void fromJson(JSONObject jSONObject) throws JSONException {
        this.host = jSONObject.getString("host");
        JSONArray jSONArray = jSONObject.getJSONArray("fbs");
        for (int i = 0; i < jSONArray.length(); i++) {
            ArrayList arrayList = this.fallbacks;
            HostFallback hostFallback = new HostFallback(this.host);
            hostFallback.fromJson(jSONArray.getJSONObject(i));
            arrayList.add(hostFallback);
        }
    }

    public HostFallbacks() {
    }

    public final synchronized void removeExpired() {
        // Walks from the end so that removing index size does not shift the entries still to be
        // visited.
        for (int size = this.fallbacks.size() - 1; size >= 0; size--) {
            HostFallback hostFallback = (HostFallback) this.fallbacks.get(size);
            long j = hostFallback.ttl;
            // The general limit is the larger of ttl and 864000000 ms, which is ten days.
            if (864000000 >= j) {
                j = 864000000;
            }
            long currentTimeMillis = System.currentTimeMillis() - hostFallback.timestamp;
            // Suppose ttl is one hour and the entry is two hours old. A network starting with
            // "WIFI-" is removed because the age exceeds ttl, while any other network stays until
            // the age passes ten days.
            if (currentTimeMillis > j || (currentTimeMillis > hostFallback.ttl && hostFallback.network.startsWith("WIFI-"))) {
                this.fallbacks.remove(size);
            }
        }
    }

    public final synchronized JSONObject toJson() throws JSONException {
        JSONObject jSONObject;
        jSONObject = new JSONObject();
        jSONObject.put("host", this.host);
        JSONArray jSONArray = new JSONArray();
        ArrayList arrayList = this.fallbacks;
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object o = arrayList.get(i);
            i++;
            jSONArray.put(((HostFallback) o).toJson());
        }
        jSONObject.put("fbs", jSONArray);
        return jSONObject;
    }

    // Scans from the last entry to the first and activates the first one whose network equals the
    // current network, so a later duplicate wins. Returns null when nothing matches.
    public final synchronized HostFallback findCurrentFallback() {
        HostFallback hostFallback;
        int size = this.fallbacks.size() - 1;
        while (true) {
            if (size >= 0) {
                hostFallback = (HostFallback) this.fallbacks.get(size);
                if (TextUtils.equals(hostFallback.network, ChannelState.getCurrentNetwork())) {
                    ChannelState.getInstance();
                    hostFallback.activate();
                    break;
                }
                size--;
            } else {
                hostFallback = null;
                break;
            }
        }
        return hostFallback;
    }

    // Replaces the first entry with an equal network (two null networks also count as equal) or
    // appends the entry when none matches. After a break, i stays below size, so nothing is
    // appended.
    public final synchronized void addOrReplace(HostFallback hostFallback) {
        int i = 0;
        while (i < this.fallbacks.size()) {
            if (TextUtils.equals(((HostFallback) this.fallbacks.get(i)).network, hostFallback.network)) {
                this.fallbacks.set(i, hostFallback);
                break;
            }
            i++;
        }
        if (i >= this.fallbacks.size()) {
            this.fallbacks.add(hostFallback);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.host).append("\n");
        ArrayList arrayList = this.fallbacks;
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object o = arrayList.get(i);
            i++;
            sb.append((HostFallback) o);
        }
        return sb.toString();
    }
}
