// Stand-in for Xamarin.Android's mono.android.IGCUserPeer: a Java peer keeps the references the runtime hands it.
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object reference);

    void monodroidClearReferences();
}
