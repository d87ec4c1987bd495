/*
 * Routes an Android activity's lifecycle callbacks to a managed peer in the Mono runtime. Loading
 * the class registers its two native methods. The constructor then activates the peer, and
 * onCreate and onConfigurationChanged pass their arguments straight to those natives. refList
 * keeps the references the runtime hands over strongly reachable until the runtime clears them.
 */
package it.belriza.trainingprogrampro;

import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;

import md51558244f76c53b6aeda52c8a337f2c37.FormsAppCompatActivity;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class MainActivity extends FormsAppCompatActivity implements IGCUserPeer {
    /**
     * Each newline-terminated entry gives a native method name, its JNI signature and a handler
     * name, separated by colons.
     */
    public static final String __md_methods;
    private ArrayList refList;

    // Binds the Java callbacks to their managed handlers in the Mono runtime.
    static {
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onConfigurationChanged:(Landroid/content/res/Configuration;)V:GetOnConfigurationChanged_Landroid_content_res_Configuration_Handler\n";
        mono.android.Runtime.register("TrainingProgramPRO.Droid.MainActivity, TrainingProgramPRO.Android",
                MainActivity.class, __md_methods);
    }

    public MainActivity() {
        // Only activate the managed peer when not constructed as a subclass.
        if (getClass() == MainActivity.class) {
            TypeManager.Activate("TrainingProgramPRO.Droid.MainActivity, TrainingProgramPRO.Android", "", this,
                    new Object[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No superclass call is made here, so any base onCreate work depends on the native
        // handler.
        n_onCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        n_onConfigurationChanged(newConfig);
    }

    @Override
    public void monodroidAddReference(Object reference) {
        // The list is made on first use, so a peer that is never given a reference allocates none.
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

    private native void n_onConfigurationChanged(Configuration newConfig);

    private native void n_onCreate(Bundle savedInstanceState);
}
