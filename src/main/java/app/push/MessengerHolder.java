/*
 * Parcelable wrapper around a Messenger, built from a binder. Equality, hashing and parceling all
 * go through that binder.
 */
package app.push;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

import app.creators.ParcelCreator;

public final class MessengerHolder implements Parcelable {
    public static final Parcelable.Creator<MessengerHolder> CREATOR = new ParcelCreator(5);
    public final Messenger messenger;

    public MessengerHolder(IBinder binder) {
        this.messenger = new Messenger(binder);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        // A non-MessengerHolder argument throws ClassCastException in the cast and returns false.
        // Two holders are equal when their binders compare equal.
        if (obj == null) {
            return false;
        }
        try {
            Messenger messenger = this.messenger;
            IBinder binder = messenger.getBinder();
            Messenger messenger2 = ((MessengerHolder) obj).messenger;
            return binder.equals(messenger2.getBinder());
        } catch (ClassCastException unused) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashing the binder matches equals, so equal holders land in the same hash bucket.
        Messenger messenger = this.messenger;
        return messenger.getBinder().hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Messenger messenger = this.messenger;
        // Only the binder is written; the Messenger object itself does not cross the parcel.
        parcel.writeStrongBinder(messenger.getBinder());
    }
}
