/*
 * Creates the single shared FirebaseManager once, when this class is first initialized.
 */
package app.firebase;

public abstract class FirebaseManagerHolder {
    public static final FirebaseManager instance = new FirebaseManager();
}
