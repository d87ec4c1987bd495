// Stand-in for the Java peer of Xamarin.Forms' FormsAppCompatActivity, which no Java package serves.
package md51558244f76c53b6aeda52c8a337f2c37;

import android.app.Activity;

import mono.android.IGCUserPeer;

/**
 * Extends Activity here; the Xamarin.Forms peer extends AppCompatActivity.
 */
public abstract class FormsAppCompatActivity extends Activity implements IGCUserPeer {
}
