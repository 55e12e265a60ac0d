/*
 * Handles the results of register and unregister commands. On a successful register for an appId
 * already in clients, that AppInfo gets the new regId, regSec and version name and is marked
 * valid. It is then put into AppInfoStore's map and saved as JSON in preferences under a per-app
 * key. Both methods then pass the command's outcome to SdkUtils.buildCommand.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import app.compat.AppUtils;
import app.compat.RegisterCommand;
import app.compat.UnregisterCommand;
import helper.PrimitiveHashHelper;
import log.ErrorReporter;
import app.compose.util.SdkUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class RegisterManager {
  /**
   * Holds AppInfo values keyed by appId; processRegister only updates entries already present
   * here.
   */
  public static final HashMap clients = new HashMap();

  static {
    // Allocated but never stored
    new HashMap();
  }

  public static void processRegister(Context context, RegisterCommand registerCommand) {
    String appId = registerCommand.appId;
    long errorCode = registerCommand.errorCode;
    // Only an error code of zero updates stored state; any other code skips straight to reporting.
    if (errorCode == 0) {
      AppInfo appInfo = (AppInfo) clients.get(appId);
      // An appId missing from clients is skipped without error, and the register result is still
      // reported below.
      if (appInfo != null) {
        String regId = registerCommand.regId;
        String regSec = registerCommand.regSec;
        appInfo.regId = regId;
        appInfo.regSec = regSec;
        Context context2 = appInfo.context;
        // The version name comes from the AppInfo's own context, not from the context argument.
        appInfo.versionName = AppUtils.getVersionName(context2, context2.getPackageName());
        appInfo.valid = true;
        AppInfoStore appInfoStore = AppInfoStore.getInstance(context);
        ((HashMap) appInfoStore.appInfoMap).put(appId, appInfo);
        String json;
        try {
          JSONObject object = new JSONObject();
          object.put("appId", appInfo.appId);
          object.put("appToken", appInfo.appToken);
          object.put("regId", appInfo.regId);
          object.put("regSec", appInfo.regSec);
          object.put("vName", appInfo.versionName);
          object.put("valid", appInfo.valid);
          object.put("paused", appInfo.paused);
          object.put("envType", appInfo.envType);
          object.put("regResource", appInfo.regResource);
          json = object.toString();
        } catch (Throwable e) {
          ErrorReporter.report(e);
          // If building the JSON fails, json stays null and that null is what gets written under
          // the key.
          json = null;
        }
        String key = PrimitiveHashHelper.concat("hybrid_app_info_", appId);
        AppInfoStore.getPreferences((Context) appInfoStore.context).edit().putString(key, json).commit();
      }
    }
    ArrayList arrayList = null;
    // The regId list is built only for a non-empty regId; otherwise buildCommand gets null in its
    // place.
    if (!TextUtils.isEmpty(registerCommand.regId)) {
      arrayList = new ArrayList();
      arrayList.add(registerCommand.regId);
    }
    SdkUtils.buildCommand("register", arrayList, registerCommand.errorCode, registerCommand.reason, null);
  }

  public static void processUnregister(UnregisterCommand unregisterCommand) {
    SdkUtils.buildCommand("unregister", null, unregisterCommand.errorCode, unregisterCommand.reason, null);
  }
}
