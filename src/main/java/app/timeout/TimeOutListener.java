/*
 * Serializes changes to a shared entries map through a blocking queue. queueTouch and queueRemoval
 * post small maps holding the object and an operation code, and run takes them one at a time on
 * this thread and applies each under a lock on entries. queue and entries are not set by the
 * constructor, so both must be assigned before run starts or either queue method is called.
 */
package app.timeout;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Logger;

import cache.CacheEntry;

public abstract class TimeOutListener extends Thread {
  public static final Logger logger = Logger.getLogger(TimeOutListener.class.getName());
  public static final Integer touchOperation = new Integer(1);
  public static final Integer removeOperation = new Integer(2);
  public LinkedBlockingQueue queue;
  public LinkedHashMap entries;

  public TimeOutListener(String name) {
    super(name);
  }

  public final void queueRemoval(CacheEntry entry) {
    try {
      HashMap hashMap = new HashMap();
      hashMap.put("obj", entry);
      hashMap.put("opr", removeOperation);
      queue.put(hashMap);
    } catch (Exception e) {
      LiveChatUtil.log(e);
      logger.warning("Error queueing in TimeOutListener - remove");
    }
  }

  public final void queueTouch(Object obj) {
    try {
      HashMap hashMap = new HashMap();
      hashMap.put("obj", obj);
      hashMap.put("opr", touchOperation);
      queue.put(hashMap);
    } catch (Exception e) {
      logger.warning("Error queueing in TimeOutListener - touch");
    }
  }

  @Override
  public final void run() {
    while (true) {
      try {
        HashMap hashMap = (HashMap) queue.take();
        synchronized (entries) {
          // The operation is compared by identity with the shared touchOperation instance, so only
          // requests built by queueTouch add an entry; every other code removes one.
          if (((Integer) hashMap.get("opr")) == touchOperation) {
            entries.put(hashMap.get("obj"), hashMap.get("obj"));
          } else {
            entries.remove(hashMap.get("obj"));
          }
        }
      } catch (Exception e) {
        LiveChatUtil.log(e);
      }
    }
  }
}
