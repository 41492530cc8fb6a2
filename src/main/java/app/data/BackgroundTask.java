/*
 * Runs one of three background jobs, chosen by taskType, on whichever executor calls it. Type 0
 * fetches settings JSON over HTTP for a SettingsController. Type 1 scrapes a search page, then a
 * cover image, then a detail page for a higher-resolution cover, and reports each image through a
 * TaggedHolder. Any other type checks for, and clears, a crash marker file. Type 1 reuses the
 * single connection field on SearchState, so each fetch closes it before the next one opens.
 */
package app.data;

import common.SearchState;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

import app.binding.TaggedHolder;

import config.Constants;

import crash.ArrayTask;
import crash.CrashSessionController;

import http.HttpRequest;

import markers.FileMarker;

import org.json.JSONObject;

import storage.FileStore;

import results.CacheRefresher;

import settings.SettingsClient;

import tasks.CallContext;

import threading.ThreadChecks;

public final class BackgroundTask implements Callable {
  /**
   * 0 fetches settings, 1 runs the cover search, and any other value, negatives included, runs the
   * crash-marker check.
   */
  public final int taskType;
  public final Object payload;

  public BackgroundTask(Object payload, int taskType) {
    this.taskType = taskType;
    this.payload = payload;
  }

  @Override
  public final Object call() {
    switch (taskType) {
      case 0:
        {
          SettingsController controller = (SettingsController) ((CallContext) payload).target;
          AppSettings appSettings = (AppSettings) controller.appSettings;
          SettingsClient client = (SettingsClient) controller.settingsClient;
          String settingsUrl = client.url;
          // Asserts that the caller is on the network thread before any request is built.
          ThreadChecks.checkNetworkThread();
          JSONObject settingsJson = null;
          try {
            HashMap queryParams = SettingsClient.buildQueryParams(appSettings);
            HttpRequest request = new HttpRequest(settingsUrl, queryParams);
            request.header("User-Agent", "Crashlytics Android SDK/19.4.2");
            request.header("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
            SettingsClient.applyHeaders(request, appSettings);
            String requestMessage = "Requesting settings from " + settingsUrl;
            // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE, so building the messages costs little
            // and they print only when the tag is enabled at that level.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
              Log.d("FirebaseCrashlytics", requestMessage, null);
            }
            String paramsMessage = "Settings query params were: " + queryParams;
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
              Log.v("FirebaseCrashlytics", paramsMessage, null);
            }
            // Returns the parsed settings. Any IOException from building or running the request
            // leaves settingsJson null, so callers must handle a null result.
            settingsJson = client.handleResponse(request.execute());
          } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", e);
          }
          return settingsJson;
        }
      case 1:
        SearchState searchState = (SearchState) payload;
        TaggedHolder bridge = (TaggedHolder) searchState.callback;
        StringBuilder htmlBuilder = new StringBuilder();
        try {
          URL url = new URL(searchState.buildSearchUrl());
          searchState.connection = ((HttpsURLConnection) url.openConnection());
          ((HttpsURLConnection) searchState.connection).setRequestProperty("User-Agent", Constants.USER_AGENT);
          // A non-200 status leaves reader null, so an empty string is passed to
          // parseSearchResults.
          BufferedReader reader =
              ((HttpsURLConnection) searchState.connection).getResponseCode() == 200
                  ? new BufferedReader(new InputStreamReader(((HttpsURLConnection) searchState.connection).getInputStream(), StandardCharsets.UTF_8))
                  : null;
          Bitmap coverBitmap;
          if (reader != null) {
            String buffer;
            while ((buffer = reader.readLine()) != null) {
              // Blank lines are dropped, and every kept line is re-terminated with a newline.
              if (!(buffer.isEmpty())) {
                htmlBuilder.append(buffer);
                htmlBuilder.append("\n");
              }
            }
            reader.close();
          }
          // Must run before the field is replaced by the next openConnection, or the previous
          // connection stays open.
          searchState.closeConnection();
          String html = htmlBuilder.toString();
          CacheRefresher cacher = searchState.parseSearchResults(html);
          url = new URL((String) cacher.coverUrl);
          searchState.connection = ((HttpsURLConnection) url.openConnection());
          ((HttpsURLConnection) searchState.connection).setRequestProperty("User-Agent", Constants.USER_AGENT);
          // A non-200 response yields a null bitmap, which is still delivered by the next call.
          coverBitmap = ((HttpsURLConnection) searchState.connection).getResponseCode() == 200 ? BitmapFactory.decodeStream(((HttpsURLConnection) searchState.connection).getInputStream()) : null;
          searchState.closeConnection();
          // First delivery, using the search-result cover. A second delivery may follow with a
          // higher-resolution image under the same requestKey.
          bridge.sendCoverResult((String) searchState.requestKey, coverBitmap, (String) cacher.coverUrl);
          url = new URL((String) cacher.detailPageUrl);
          searchState.connection = ((HttpsURLConnection) url.openConnection());
          ((HttpsURLConnection) searchState.connection).setRequestProperty("User-Agent", Constants.USER_AGENT);
          // On a failed response there is no detail page to read.
          reader = null;
          if (((HttpsURLConnection) searchState.connection).getResponseCode() == 200) {
            reader = new BufferedReader(new InputStreamReader(((HttpsURLConnection) searchState.connection).getInputStream(), StandardCharsets.UTF_8));
          }
          if (reader != null) {
            htmlBuilder = new StringBuilder();
            boolean inSrcset = false;
            boolean isBreak = false;
            String buffer;
            // Collect the markup from the first "srcset=" up to the line closing that tag.
            while ((buffer = reader.readLine()) != null && !isBreak) {
              if (!(buffer.isEmpty())) {
                // For the line `<img class="c" srcset="a.jpg 1x, b.jpg 2x">`, the text before
                // srcset= is cut off, and ">" sets isBreak, so only that tail is kept.
                if (buffer.contains("srcset=")) {
                  buffer = buffer.substring(buffer.indexOf("srcset="));
                  inSrcset = true;
                }
                // readLine in the loop condition runs before !isBreak is tested, so one more line
                // is read after the break, but it is never appended.
                if (inSrcset && buffer.contains(">")) {
                  isBreak = true;
                }
                if (inSrcset) {
                  htmlBuilder.append(buffer.toString());
                  htmlBuilder.append("\n");
                }
              }
            }
            reader.close();
          }
          searchState.closeConnection();
          html = htmlBuilder.toString();
          String highResUrl = SearchState.extractSrcsetUrl(html);
          cacher.highResCoverUrl = highResUrl;
          // An empty result skips the third request, leaving only the first delivery.
          if (!highResUrl.isEmpty()) {
            url = new URL((String) cacher.highResCoverUrl);
            searchState.connection = ((HttpsURLConnection) url.openConnection());
            ((HttpsURLConnection) searchState.connection).setRequestProperty("User-Agent", Constants.USER_AGENT);
            if (((HttpsURLConnection) searchState.connection).getResponseCode() == 200) {
              coverBitmap = BitmapFactory.decodeStream(((HttpsURLConnection) searchState.connection).getInputStream());
              cacher.highResFound = true;
            }
            searchState.closeConnection();
            // coverBitmap may still hold the earlier cover, but highResFound is set only on a 200
            // response, so a failed fetch sends nothing.
            if (coverBitmap != null && cacher.highResFound) {
              bridge.sendCoverResult((String) searchState.requestKey, coverBitmap, (String) cacher.highResCoverUrl);
            }
          }
        } catch (IOException e) {
          // An IOException at any step sends a null result, even if a cover was already delivered
          // earlier in this run.
          bridge.sendCoverResult((String) searchState.requestKey, null, null);
          searchState.closeConnection();
        }
        // Callers get this fixed status string whatever the outcome; the images are reported only
        // through the bridge.
        return "Finalizado";
      default:
        {
          // Checks for a crash marker left by a previous run and removes it.
          CrashSessionController controller = ((ArrayTask) payload).controller;
          // File checks must run on the file thread.
          ThreadChecks.checkFileThread();
          FileMarker crashMarker = controller.crashMarker;
          String markerName = (String) crashMarker.markerName;
          FileStore fileStore = (FileStore) crashMarker.fileStore;
          boolean exists = new File((File) fileStore.rootDir, markerName).exists();
          boolean result = true;
          // With no marker present, the result is true only if a current session id exists and the
          // data source holds crash data for it.
          if (!exists) {
            String sessionId = controller.currentSessionId();
            if (sessionId == null || !controller.crashDataSource.hasCrashDataForSession(sessionId)) {
              result = false;
            }
          } else {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
              Log.v("FirebaseCrashlytics", "Found previous crash marker.", null);
            }
            String name = (String) crashMarker.markerName;
            // The marker is consumed, so the next run returns true only if session crash data
            // exists.
            new File((File) fileStore.rootDir, name).delete();
          }
          return result;
        }
    }
  }
}
