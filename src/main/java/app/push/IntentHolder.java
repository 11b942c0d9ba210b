/*
 * Parcelable wrapper around a single Intent, written in the safe-parcel header format.
 */
package app.push;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.creators.ParcelCreator;
import app.safeparcel.SafeParcelableBase;
import app.util.ResultUtil;

public final class IntentHolder extends SafeParcelableBase {
    public static final Parcelable.Creator<IntentHolder> CREATOR = new ParcelCreator(4);
    public final Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned by beginHeader must be passed to finishHeader after the fields are
        // written, so the header can record how much was written.
        int header = ResultUtil.beginHeader(parcel, 20293);
        // Field number 1 holds the intent, and the write flags are passed through unchanged.
        ResultUtil.writeParcelable(parcel, 1, this.intent, i);
        ResultUtil.finishHeader(parcel, header);
    }
}
