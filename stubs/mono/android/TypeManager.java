// Stand-in for Xamarin.Android's mono.android.TypeManager: with no Mono runtime here, activating the managed
// peer of a Java object logs its managed type to tag monodroid.
package mono.android;

import android.util.Log;

public class TypeManager {
    /**
     * Ignores signature and arguments, which Xamarin.Android uses to construct the peer.
     */
    public static void Activate(String typeName, String signature, Object instance, Object[] arguments) {
        Log.i("monodroid", "Activate " + typeName + " for " + instance);
    }
}
