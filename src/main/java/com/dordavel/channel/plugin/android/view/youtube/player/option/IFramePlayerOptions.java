/*
 * Holds YouTube IFrame player parameters as a JSON object whose toString output is the JSON text
 * of those parameters. The Builder fills in default values in its constructor, and each setter
 * overwrites one key. build wraps the builder's own JSONObject without copying it, so later
 * builder calls also change options already built. getOrigin reads the origin value back out.
 */
package com.dordavel.channel.plugin.android.view.youtube.player.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class IFramePlayerOptions {
  public static IFramePlayerOptions DEFAULT = new Builder().build();

  private JSONObject playerOptions;

  public IFramePlayerOptions(JSONObject playerOptions) {
    this.playerOptions = playerOptions;
  }

  /**
   * JSONObject.getString throws when the key is missing, which gives null here. Builder output
   * always has an origin, but an object passed to the public constructor may not.
   */
  @Nullable public String getOrigin() {
    try {
      return playerOptions.getString(Builder.ORIGIN);
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
  }

  @Override @NonNull public String toString() {
    return playerOptions.toString();
  }

  public static class Builder {
    public static final String ORIGIN = "origin";

    private static final String AUTO_PLAY       = "autoplay";
    private static final String CC_LOAD_POLICY  = "cc_load_policy";
    private static final String CC_LANG_PREF    = "cc_lang_pref";
    private static final String CONTROLS        = "controls";
    private static final String ENABLE_JS_API   = "enablejsapi";
    private static final String FS              = "fs";
    private static final String IV_LOAD_POLICY  = "iv_load_policy";
    private static final String MODEST_BRANDING = "modestbranding";
    private static final String REL             = "rel";
    private static final String SHOW_INFO       = "showinfo";

    private JSONObject builderOptions = new JSONObject();

    /**
     * put replaces an existing key, so the setters below override these seeded values.
     * cc_lang_pref is not seeded and appears only after langPref is called.
     */
    public Builder() {
      addInt(AUTO_PLAY, 0);
      addInt(CONTROLS, 0);
      addInt(ENABLE_JS_API, 1);
      addInt(FS, 0);
      addString(ORIGIN, "https://www.youtube.com");
      addInt(REL, 0);
      addInt(SHOW_INFO, 0);
      addInt(IV_LOAD_POLICY, 3);
      addInt(MODEST_BRANDING, 1);
      addInt(CC_LOAD_POLICY, 0);
    }

    public IFramePlayerOptions build() {
      return new IFramePlayerOptions(builderOptions);
    }

    /**
     * Turns the checked JSONException into an unchecked RuntimeException. On Android a null value
     * removes the key rather than storing it.
     */
    private void addInt(String key, Integer value) {
      try {
        builderOptions.put(key, value);
      } catch (JSONException jsonException) {
        throw new RuntimeException(String.format("Illegal JSON value %s: %s", key, value));
      }
    }

    private void addString(String key, String value) {
      try {
        builderOptions.put(key, value);
      } catch (JSONException jsonException) {
        throw new RuntimeException(String.format("Illegal JSON value %s: %s", key, value));
      }
    }

    public Builder controls(Integer value) {
      addInt(CONTROLS, value);
      return this;
    }

    public Builder origin(String value) {
      addString(ORIGIN, value);
      return this;
    }

    public Builder rel(Integer value) {
      addInt(REL, value);
      return this;
    }

    public Builder ivLoadPolicy(Integer value) {
      addInt(IV_LOAD_POLICY, value);
      return this;
    }

    public Builder ccLoadPolicy(Integer value) {
      addInt(CC_LOAD_POLICY, value);
      return this;
    }

    public Builder langPref(String value) {
      addString(CC_LANG_PREF, value);
      return this;
    }
  }
}
