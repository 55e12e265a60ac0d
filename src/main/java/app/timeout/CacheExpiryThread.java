package app.timeout;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cache.CacheEntry;
import cache.ChatCache;

/**
 * Provides a background thread to remove any old entries from cache
 */
public final class CacheExpiryThread extends Thread {

  public final ChatCache owner;
  public final long intervalMillis;
  public final long startDelayMillis;

  /**
   * Interval and initial delay are fixed at 10 seconds each.
   */
  public CacheExpiryThread(ChatCache cache, String name) {
    super(name);
    intervalMillis = 10000L; // Default 10 seconds
    startDelayMillis = 10000L; // Default 10 seconds
    owner = cache;
  }

  @Override
  public void run() {
    try {
      Thread.sleep(startDelayMillis);
    } catch (InterruptedException e) {
      // An interrupt during the initial delay stops the thread too
      Thread.currentThread().interrupt();
      return;
    }
    do {
      try {

        // Create a temporary list to hold the entries to be removed
        List entriesToRemove = new ArrayList();

        // Lock on the internal map and iterate through its entries
        synchronized (owner.entries) {

          // Iterate through the internal values
          Iterator itr = owner.entries.values().iterator();
          while (itr.hasNext()) {

            Object next = itr.next();
            try {
              // Read the next entry and check whether it has expired
              CacheEntry entry = (CacheEntry) next;
              // Expired means more than timeoutMillis since last access, e.g. timeout 30000 with
              // access 31000 ms ago is removed; exactly 30000 is kept.
              boolean remove = ((System.currentTimeMillis() - entry.lastAccessMillis) > owner.config.timeoutMillis);

              // Scanning stops at the first live entry, so expired entries after it stay until a
              // later scan unless entries run oldest first.
              if (remove) {

                // Remove the entry from map and add it to the removals list
                entriesToRemove.add(entry);
                itr.remove();

              } else {

                // Stop at the first entry that has not expired
                break;
              }
            } catch (Exception e) {
              LiveChatUtil.log(e);
            }
          }
        }
        // Drop the keys of the removed entries from the config's map
        if (entriesToRemove.size() > 0) {
          // Config keys are removed outside the lock, so config.items can briefly hold keys whose
          // entries are gone.
          for (int i = 0; i < entriesToRemove.size(); i++) {
            CacheEntry entry = (CacheEntry) entriesToRemove.get(i);
            owner.config.items.remove(entry.key);
          }
        }
        // Wait until the next scan
        Thread.sleep(intervalMillis);
      } catch (InterruptedException e) {
        // An interrupt asks the thread to stop
        Thread.currentThread().interrupt();
        return;
      } catch (Exception e) {
        // Every other failure is logged and the loop goes on.
        LiveChatUtil.log(e);
      }
    } while (true);
  }
}
