/*
 * A no-argument task whose type picks the action. Type 0 opens a purchase screen chosen by VIP
 * status. Types 1 and 2 return the app cache directory after making sure it exists. Type 3 and
 * every other value return a DataStore file for Firebase session data. The result is Unit for type
 * 0 and a File otherwise, so callers must cast by type.
 */
package app.actions;

import ai.interior.design.home.renovation.app.ui.activity.AgentConsumableActivity;
import ai.interior.design.home.renovation.app.ui.activity.BillingActivity;

import android.content.Context;
import android.content.Intent;

import androidx.datastore.DataStoreFile;

import app.auth.AuthManager;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import com.safedk.android.utils.Logger;

import kotlin.jvm.functions.Function0;

import java.io.File;
import java.io.Serializable;

public final class ContextTaskRunner implements Function0 {
   public final int type;
   public final Context appContext;

   public ContextTaskRunner(Context context, int type) {
      this.type = type;
      this.appContext = context;
   }

   @Override
   public final Object invoke() {
      int type = this.type;
      Context context = this.appContext;
      switch (type) {
         case 0:
            AuthManager authManager = AuthManager.INSTANCE;
            // VIP users go to AgentConsumableActivity with route "chatbuy", and everyone else goes
            // to BillingActivity with route "Agent".
            if (AuthManager.isVip()) {
               // The switch is on a constant, so the CHAT branch is always taken, and the
               // exception branch only completes the when.
               switch (AgentEntryPoint.CHAT) {
                  case CHAT:
                     Intent intent = new Intent(context, AgentConsumableActivity.class);
                     intent.putExtra("SUBSCRIBE_ROUTE", "chatbuy");
                     startActivityLogged(context, intent);
                     break;
                  default:
                     throw new NoWhenBranchMatchedException();
               }
            } else {
               Intent billingIntent = new Intent(context, BillingActivity.class);
               billingIntent.putExtra("SUBSCRIBE_ROUTE", "Agent");
               // These keys are stored with null values, so hasExtra reports them as present while
               // reading them returns null.
               billingIntent.putExtra("type", (Serializable)null);
               billingIntent.putExtra("AGENT_ENTRY", (String)null);
               startActivityLogged(context, billingIntent);
            }

            return Unit.INSTANCE;
         case 1:
            // Cases 1 and 2 are identical.
            File cacheDir = context.getCacheDir();
            // A null cache directory becomes an IllegalStateException; mkdirs returns false when
            // the directory already exists, and that result is ignored.
            if (cacheDir == null) {
               throw new IllegalStateException("cacheDir == null");
            } else {
               cacheDir.mkdirs();
               return cacheDir;
            }
         case 2:
            File cacheDirectory = context.getCacheDir();
            if (cacheDirectory == null) {
               throw new IllegalStateException("cacheDir == null");
            } else {
               cacheDirectory.mkdirs();
               return cacheDirectory;
            }
         case 3:
            // dataStoreFile only resolves the name under the app's files directory in the
            // datastore folder; it creates no file.
            File sessionConfigsFile = DataStoreFile.dataStoreFile(context, "firebaseSessions/sessionConfigsDataStore.data");
            return sessionConfigsFile;
         // Covers type 4 and any value not matched above.
         default:
            File sessionFile = DataStoreFile.dataStoreFile(context, "firebaseSessions/sessionDataStore.data");
            return sessionFile;
      }
   }

   /**
    * The log line is written before the null check, so it appears even when the intent is null and
    * nothing is started.
    */
   public static void startActivityLogged(Context context, Intent intent) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
      if (intent == null) {
         return;
      }
      context.startActivity(intent);
   }
}
