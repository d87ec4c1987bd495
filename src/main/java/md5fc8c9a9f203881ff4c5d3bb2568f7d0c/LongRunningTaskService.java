/*
 * Implements a plain Android service whose binding, start and lifecycle callbacks all run in a
 * managed peer in the Mono runtime. Class loading registers the four native methods, and the
 * constructor activates the peer. Each callback forwards its arguments and returns any native
 * result unchanged. refList retains the references the runtime adds until the runtime clears them.
 */
package md5fc8c9a9f203881ff4c5d3bb2568f7d0c;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class LongRunningTaskService extends Service implements IGCUserPeer {
    public static final String __md_methods;
    private ArrayList refList;

    // Binds the Java callbacks to their managed handlers in the Mono runtime.
    static {
        __md_methods = "n_onBind:(Landroid/content/Intent;)Landroid/os/IBinder;:GetOnBind_Landroid_content_Intent_Handler\nn_onCreate:()V:GetOnCreateHandler\nn_onStartCommand:(Landroid/content/Intent;II)I:GetOnStartCommand_Landroid_content_Intent_IIHandler\nn_onDestroy:()V:GetOnDestroyHandler\n";
        mono.android.Runtime.register("TrainingProgramPRO.Droid.LongRunningTaskService, TrainingProgramPRO.Android",
                LongRunningTaskService.class, __md_methods);
    }

    public LongRunningTaskService() {
        // Only activate the managed peer when not constructed as a subclass.
        if (getClass() == LongRunningTaskService.class) {
            TypeManager.Activate("TrainingProgramPRO.Droid.LongRunningTaskService, TrainingProgramPRO.Android", "",
                    this, new Object[0]);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The IBinder returned to clients, or the lack of one, comes solely from the native
        // handler.
        return n_onBind(intent);
    }

    @Override
    public void onCreate() {
        n_onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The returned int is the restart mode Android applies if the process is killed, so the
        // native handler decides whether the service is restarted.
        return n_onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Teardown is done only by the native handler, because the superclass onDestroy is not
        // called here.
        n_onDestroy();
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

    private native IBinder n_onBind(Intent intent);

    private native void n_onCreate();

    private native void n_onDestroy();

    private native int n_onStartCommand(Intent intent, int flags, int startId);
}
