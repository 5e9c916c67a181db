/*
 * Initializes MMKV and Firebase when the platform creates this provider, starts a Remote Config
 * fetch, then records install and upgrade state by comparing the stored version code with the
 * running one. Only onCreate does work; every query and write method throws, so the provider
 * serves no data.
 */
package com.evroria.air;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.tencent.mmkv.MMKV;

import nb.VersionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class InitializerProvider extends ContentProvider {

  @Override
  public boolean onCreate() {
    Context context = getContext();
    Intrinsics.checkNotNull(context);

    // MMKV must be initialized before any defaultMMKV call below, and FirebaseApp before
    // FirebaseRemoteConfig.getInstance.
    MMKV.initialize(context);
    FirebaseApp.initializeApp(context);
    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
    // Remote Config fetches are throttled to at most one per 3600 seconds.
    settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
    FirebaseRemoteConfigSettings settings = settingsBuilder.build();
    // Both this call and fetchAndActivate return tasks that are not awaited, so onCreate returns
    // without waiting for settings or fetched values.
    remoteConfig.setConfigSettingsAsync(settings);
    FirebaseRemoteConfig.getInstance().fetchAndActivate();

    // Track first-install and upgrade state by version code.
    VersionUtils versionUtils = VersionUtils.INSTANCE;
    // A missing key yields -1, which marks a first install: with stored -1 and current 57, curr
    // and first_install become 57 and prev becomes -1.
    int storedVersionCode = MMKV.defaultMMKV().decodeInt("curr_version_code", -1);
    int currentVersionCode = versionUtils.getVersionCode(context);
    if (storedVersionCode == -1) {
      MMKV.defaultMMKV().encode("curr_version_code", currentVersionCode);
      MMKV.defaultMMKV().encode("first_install_version_code", currentVersionCode);
      MMKV.defaultMMKV().encode("prev_version_code", storedVersionCode);
      long currentTimeMillis = System.currentTimeMillis();
      MMKV.defaultMMKV().encode("first_install_time", currentTimeMillis);
    } else if (storedVersionCode != currentVersionCode) {
      MMKV.defaultMMKV().encode("curr_version_code", currentVersionCode);
      MMKV.defaultMMKV().encode("prev_version_code", storedVersionCode);
      MMKV.defaultMMKV().encode("is_first_start_after_upgrade", true);
      MMKV.defaultMMKV().encode("pref_should_show_update_dialog", true);
      MMKV.defaultMMKV().encode("pref_should_show_whats_new_dialog", true);
    } else {
      // Only this unchanged-version branch resets the upgrade flag; the first-install branch
      // leaves it unwritten.
      MMKV.defaultMMKV().encode("is_first_start_after_upgrade", false);
    }
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection,
                      String[] selectionArgs,
                      String sortOrder) {
    Intrinsics.checkNotNullParameter(uri, "uri");
    throw new UnsupportedOperationException((String) null);
  }

  @Override
  public String getType(Uri uri) {
    Intrinsics.checkNotNullParameter(uri, "uri");
    throw new UnsupportedOperationException((String) null);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    Intrinsics.checkNotNullParameter(uri, "uri");
    throw new UnsupportedOperationException((String) null);
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    Intrinsics.checkNotNullParameter(uri, "uri");
    throw new UnsupportedOperationException((String) null);
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection,
                    String[] selectionArgs) {
    Intrinsics.checkNotNullParameter(uri, "uri");
    throw new UnsupportedOperationException((String) null);
  }

}
