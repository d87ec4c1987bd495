/*
 * Hands each Firebase Cloud Messaging message delivered to this service to a managed peer in the
 * Mono runtime. The class registers its single native method on load, the constructor activates
 * the peer, and onMessageReceived forwards the RemoteMessage unchanged. refList holds the
 * references the runtime adds until the runtime clears them.
 */
package md5fc8c9a9f203881ff4c5d3bb2568f7d0c;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class FirebaseNotificationService extends FirebaseMessagingService implements IGCUserPeer {
    public static final String __md_methods;
    private ArrayList refList;

    // Binds the Java callbacks to their managed handlers in the Mono runtime.
    static {
        __md_methods = "n_onMessageReceived:(Lcom/google/firebase/messaging/RemoteMessage;)V:GetOnMessageReceived_Lcom_google_firebase_messaging_RemoteMessage_Handler\n";
        mono.android.Runtime.register("TrainingProgramPRO.Droid.FirebaseNotificationService, TrainingProgramPRO.Android",
                FirebaseNotificationService.class, __md_methods);
    }

    public FirebaseNotificationService() {
        // Only activate the managed peer when not constructed as a subclass.
        if (getClass() == FirebaseNotificationService.class) {
            TypeManager.Activate("TrainingProgramPRO.Droid.FirebaseNotificationService, TrainingProgramPRO.Android", "",
                    this, new Object[0]);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // The message object is passed on as received, and all handling of it happens in the
        // native handler.
        n_onMessageReceived(message);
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
        // Clearing keeps the list object itself, so later additions reuse it rather than
        // allocating a new one.
        if (refList != null) {
            refList.clear();
        }
    }

    private native void n_onMessageReceived(RemoteMessage message);
}
