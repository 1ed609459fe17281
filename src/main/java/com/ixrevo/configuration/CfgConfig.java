/*
 * Stores a configuration JSON object and its name in app preferences. update extracts the name,
 * saves both strings, and each getter reads its stored string back into the field.
 */
package com.ixrevo.configuration;

import com.ixrevo.MyApp;

import org.json.JSONException;
import org.json.JSONObject;

import ixrevo.com.comutils.extensions.ExtensionsKt;

public class CfgConfig {
  private static final String CFG_FILE = "cfg_file";
  private static final String CFG_NAME = "cfgName";
  private String cfgData = "";
  private String cfgName = "";

  public String getCfgData() {
    cfgData = ExtensionsKt.getPrefs(MyApp.instance).getString(CFG_FILE, cfgData);

    return this.cfgData;
  }

  public String getCfgName() {
    cfgName = ExtensionsKt.getPrefs(MyApp.instance).getString(CFG_NAME, cfgData);

    return this.cfgName;
  }

  private void storeSelf() {
    ExtensionsKt.getEditor(MyApp.instance).putString(CFG_FILE, cfgData).putString(CFG_NAME, cfgName).apply();
  }

  /**
   * If the object has no name entry, the exception is only printed and cfgName keeps its previous
   * value. The whole object is still serialised and stored.
   */
  public void update(JSONObject cfgJsonObject) {
    try {
      cfgName = (String) cfgJsonObject.get(CFG_NAME);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    cfgData = cfgJsonObject.toString();
    storeSelf();
  }
}
