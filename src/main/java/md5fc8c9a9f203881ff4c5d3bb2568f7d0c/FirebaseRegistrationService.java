/*
 * Passes Firebase instance ID token refreshes to a managed peer in the Mono runtime. The native
 * method is registered when the class loads, the constructor activates the peer, and
 * onTokenRefresh calls straight through with no arguments. refList keeps references from the
 * runtime reachable until the runtime clears them.
 */
package md5fc8c9a9f203881ff4c5d3bb2568f7d0c;

import com.google.firebase.iid.FirebaseInstanceIdService;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class FirebaseRegistrationService extends FirebaseInstanceIdService implements IGCUserPeer {
    public static final String __md_methods;
    private ArrayList refList;

    // Binds the Java callbacks to their managed handlers in the Mono runtime.
    static {
        __md_methods = "n_onTokenRefresh:()V:GetOnTokenRefreshHandler\n";
        mono.android.Runtime.register("TrainingProgramPRO.Droid.FirebaseRegistrationService, TrainingProgramPRO.Android",
                FirebaseRegistrationService.class, __md_methods);
    }

    public FirebaseRegistrationService() {
        // Only activate the managed peer when not constructed as a subclass.
        if (getClass() == FirebaseRegistrationService.class) {
            TypeManager.Activate("TrainingProgramPRO.Droid.FirebaseRegistrationService, TrainingProgramPRO.Android", "",
                    this, new Object[0]);
        }
    }

    @Override
    public void onTokenRefresh() {
        // Reading or sending the new token is left to the native handler, and the Java side does
        // nothing else.
        n_onTokenRefresh();
    }

    @Override
    public void monodroidAddReference(Object reference) {
        if (refList == null) {
            refList = new ArrayList<>();
        }
        refList.add(reference);
    }

    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }

    private native void n_onTokenRefresh();
}
