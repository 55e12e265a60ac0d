/*
 * A mutable row matching the traffic table columns; rcv is 1 or 0.
 */
package app.compat;

public final class TrafficRecord {
    public String packageName;
    public long messageTs;
    public int networkType;
    public long bytes;
    public int rcv;
    public String imsi;
}
