package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnoro.fennetec.AudioEngine.PRDKMusicPlayer;
import com.elnoro.fennetec.Modeling.PRModelFragment;
import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalDefaultSkinsSelectionFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance handles one kind of broadcast, chosen by kind, and target must be of the type that
 * onReceive casts it to for that kind, or delivery throws ClassCastException. Kinds 0 to 13 and
 * 17 were library and ad receivers merged in here; kind 17 is PRAdManager.handleDidReachPossibleAdPoint.
 */
public final class DispatchReceiver extends BroadcastReceiver {
	public final int kind;
	public Object target;

	public DispatchReceiver(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * marker is not stored; it only tells this constructor apart from the others.
	 */
	public DispatchReceiver(Object target, int kind, int marker) {
		this.kind = kind;
		this.target = target;
	}

	public DispatchReceiver(Object target, int kind, Object marker) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int i = this.kind;

		switch (i) {
			case 14:
				Intrinsics.checkNotNullParameter(context, "context");
				Intrinsics.checkNotNullParameter(intent, "intent");
				((PRDKMusicPlayer) this.target).loadArtistNames();
				return;

			case 15:
				Intrinsics.checkNotNullParameter(context, "context");
				Intrinsics.checkNotNullParameter(intent, "intent");
				final PRModelFragment pRModelFragment = (PRModelFragment) this.target;
				pRModelFragment.updateCowbellImage();
				return;

			case 16:
				Intrinsics.checkNotNullParameter(context, "context");
				Intrinsics.checkNotNullParameter(intent, "intent");
				PRCymbalDefaultSkinsSelectionFragment pRCymbalDefaultSkinsSelectionFragment = (PRCymbalDefaultSkinsSelectionFragment)this.target;
				pRCymbalDefaultSkinsSelectionFragment.updateUi();
				return;

		}
	}

}
