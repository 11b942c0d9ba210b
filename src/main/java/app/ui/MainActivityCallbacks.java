/*
 * Handles two activity callbacks: an audio file the user picked, and a successful consent
 * information update. A picked Uri gets a file name from its display name or a random fallback, an
 * extension chosen from its MIME type, and a sanitized name; its stream is then copied into the
 * app cache through MainActivity.copyStream. An unreadable name, an unknown type or a stream error
 * ends in a system alert instead of a copy. A consent update leads to showing the consent form,
 * and ConsentDismissListener handles its dismissal.
 */
package app.ui;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.elnoro.fennetec.MainActivity;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.managers.PRAlertsManager;
import com.elnoro.fennetec.managers.PRAlertsManagerKt;
import com.elnoro.fennetec.R;




import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;




import java.io.File;
import java.io.InputStream;
import java.util.UUID;

public final class MainActivityCallbacks implements ActivityResultCallback<Uri>, ConsentInformation.OnConsentInfoUpdateSuccessListener {
   public final MainActivity activity;

   public MainActivityCallbacks(MainActivity act) {
      activity = act;
   }

   @Override
   public final void onActivityResult(Uri value) {
      Uri audioUri = value;
      MainActivity mainActivity = activity;
      Intrinsics.checkNotNullParameter(mainActivity, "this$0");
      // A null Uri skips all work and raises no alert.
      if (audioUri != null) {
         String uuid = UUID.randomUUID().toString();
         Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
         // Fallback name when the picked file's display name cannot be read.
         String fileName = (String)StringsKt.split(uuid, new String[]{"-"}, false, 0).get(0) + ".mp3";
         Cursor cursor = mainActivity.getContentResolver().query(audioUri, null, null, null, null);
         Integer columnIndex;
         if (cursor != null) {
            columnIndex = cursor.getColumnIndex("_display_name");
         } else {
            columnIndex = null;
         }

         // An empty result keeps the fallback name. If reading the column throws, the exception is
         // swallowed and the fallback also stays. The cursor is closed on every path that opened
         // one.
         if (columnIndex != null && cursor.moveToFirst()) {
            try {
               fileName = cursor.getString(columnIndex);
               cursor.close();
            } catch (Exception e) {
               cursor.close();
            }
         } else if (cursor != null) {
            cursor.close();
         }

         Log.d("pwd DK", "pwd picked audioUri: " + audioUri);
         Log.d("pwd DK", "pwd picked audioUri name: " + fileName);
         // The cursor can return a null display name, which leads to the alert below.
         if (fileName != null) {
            // The original extension is dropped and replaced by one derived from the MIME type, so
            // My Song.m4a reported as audio/mp4 becomes My Song.mp4.
            String baseName = FilesKt.getNameWithoutExtension(new File(fileName));
            String fileType = mainActivity.getContentResolver().getType(audioUri);
            Log.d("pwd DK", "pwd picked audioUri fileType: " + fileType);
            String extension;
            if (fileType != null) {
               String detected;
               detection: {
                  // Types ending in mp4 or m4a map to mp4. Otherwise wav, aac and flac are tested
                  // as substrings in that order, so audio/x-wav gives wav, and anything else goes
                  // to MimeTypeMap.
                  if (!fileType.endsWith("mp4") && !fileType.endsWith("m4a")) {
                     detected = "wav";
                     if (fileType.contains("wav")) {
                        break detection;
                     }

                     detected = "aac";
                     if (fileType.contains("aac")) {
                        break detection;
                     }

                     detected = "flac";
                     if (fileType.contains("flac")) {
                        break detection;
                     }

                     detected = MimeTypeMap.getSingleton().getExtensionFromMimeType(fileType);
                  } else {
                     detected = "mp4";
                  }
               }

               extension = detected;
            } else {
               extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(fileType);
            }

            // A type that MimeTypeMap does not know yields null, and the file is rejected with an
            // alert.
            if (extension != null) {
               // The name sits in a Ref holder so the copy callback can share it. Removing "& "
               // before "&" turns Rock & Roll into Rock Roll instead of leaving a double space.
               // Stripping slashes keeps the name a single entry inside the cache directory.
               Ref.ObjectRef holder = new Ref.ObjectRef();
               holder.element = baseName + "." + extension;
               holder.element = ((String)holder.element).replace("& ", "");
               holder.element = ((String)holder.element).replace("&", "");
               holder.element = ((String)holder.element).replace("/", "");
               Log.d("pwd DK", "pwd picked audioUri fileExtension: " + extension);
               try {
                  InputStream stream = mainActivity.getContentResolver().openInputStream(audioUri);
                  // A null stream ends quietly, with no copy and no alert. Exceptions thrown while
                  // opening the stream or starting the copy are logged and shown as an alert.
                  if (stream != null) {
                     File cacheDir = mainActivity.getApplicationContext().getCacheDir();
                     Intrinsics.checkNotNullExpressionValue(cacheDir, "applicationContext.cacheDir");
                     File file = new File(cacheDir, (String)holder.element);
                     MainActivity.copyStream(stream, file, new FileCopyLambda(stream, file, holder, mainActivity));
                  }
               } catch (Exception e) {
                  Log.d("pwd DK", "pwd error contentResolver.openInputStream " + e.getLocalizedMessage());
                  PRAlertsManager alerts = PRAlertsManagerKt.getAlertsManager();
                  String title = MyApp.appContext.getString(R.string.file_issue);
                  alerts.postSystemAlert(title, MyApp.appContext.getString(R.string.there_was_an_issue_loading_the_file_please_try_again));
               }
            } else {
               PRAlertsManager alerts = PRAlertsManagerKt.getAlertsManager();
               String title = MyApp.appContext.getString(R.string.file_issue);
               alerts.postSystemAlert(title, MyApp.appContext.getString(R.string.there_was_an_issue_loading_the_file_please_try_again));
            }
         } else {
            PRAlertsManager alerts = PRAlertsManagerKt.getAlertsManager();
            String title = MyApp.appContext.getString(R.string.file_issue);
            alerts.postSystemAlert(title, MyApp.appContext.getString(R.string.there_was_an_issue_loading_the_file_please_try_again));
         }
      }

   }

   @Override
   public final void onConsentInfoUpdateSuccess() {
      MainActivity mainActivity = activity;
      Intrinsics.checkNotNullParameter(mainActivity, "this$0");
      // Shows the form only when the platform reports that it is required; its dismissal goes to
      // ConsentDismissListener, which may start ads.
      UserMessagingPlatform.loadAndShowConsentFormIfRequired(mainActivity, new ConsentDismissListener(mainActivity));
   }
}
