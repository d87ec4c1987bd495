/*
 * Routes a splash activity's onCreate, onResume and onBackPressed callbacks to a managed peer in
 * the Mono runtime. Its three native methods are registered when the class loads, before any
 * instance exists, and the constructor then activates the peer. refList holds the references the
 * runtime supplies until the runtime clears them.
 */
package it.belriza.trainingprogrampro;

import android.os.Bundle;

import java.util.ArrayList;

import md51558244f76c53b6aeda52c8a337f2c37.FormsAppCompatActivity;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class SplashActivity extends FormsAppCompatActivity implements IGCUserPeer {
    public static final String __md_methods;
    private ArrayList refList;

    // Binds the Java callbacks to their managed handlers in the Mono runtime.
    static {
        // There are three colon-separated entries, one per line, and each ties a native method and
        // its JNI signature to a handler name.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onResume:()V:GetOnResumeHandler\nn_onBackPressed:()V:GetOnBackPressedHandler\n";
        mono.android.Runtime.register("TrainingProgramPRO.Droid.SplashActivity, TrainingProgramPRO.Android",
                SplashActivity.class, __md_methods);
    }

    public SplashActivity() {
        // Only activate the managed peer when not constructed as a subclass.
        if (getClass() == SplashActivity.class) {
            TypeManager.Activate("TrainingProgramPRO.Droid.SplashActivity, TrainingProgramPRO.Android", "", this,
                    new Object[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        n_onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        n_onResume();
    }

    @Override
    public void onBackPressed() {
        // There is no superclass call, so whether a back press finishes the activity rests
        // entirely on the native handler.
        n_onBackPressed();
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

    private native void n_onBackPressed();

    private native void n_onCreate(Bundle savedInstanceState);

    private native void n_onResume();
}
