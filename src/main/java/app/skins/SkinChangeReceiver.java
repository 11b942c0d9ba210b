/*
 * Broadcast receiver that holds a cymbal user skins fragment and an action code. Any received
 * intent makes it call updateUi on that fragment, whatever the intent contains, because both
 * switch branches make the same call.
 */
package app.skins;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalUserSkinsSelectionFragment;

public final class SkinChangeReceiver extends BroadcastReceiver {
   public final int action;
   public final PRCymbalUserSkinsSelectionFragment fragment;

   public SkinChangeReceiver(PRCymbalUserSkinsSelectionFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      int action = this.action;
      PRCymbalUserSkinsSelectionFragment fragment = this.fragment;
      switch (action) {
         case 0:
            fragment.updateUi();
            return;
         default:
            fragment.updateUi();
            return;
      }
   }
}
