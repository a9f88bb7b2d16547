// Stand-in for a helper class that the app's release build carries and no served package has:
// a(String) starts a StringBuilder with the given text.
package androidx.activity.result;

public final class a_2 {

    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}
