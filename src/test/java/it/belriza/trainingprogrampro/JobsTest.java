/*
 * Drives the app's activities and services as Android would, through Robolectric controllers and
 * the manifest, and reads the monodroid log that mono.android.Runtime writes each time a
 * registered n_ native runs. Each test also checks the base-class effect the handler passes on to,
 * such as finishing, no recreation or a start mode. assertHandled requires the expected calls as
 * one adjacent run in the joined log, so their order counts.
 */
package it.belriza.trainingprogrampro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import md5fc8c9a9f203881ff4c5d3bb2568f7d0c.FirebaseNotificationService;
import md5fc8c9a9f203881ff4c5d3bb2568f7d0c.FirebaseRegistrationService;
import md5fc8c9a9f203881ff4c5d3bb2568f7d0c.LongRunningTaskService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

/** Each job as Android delivers it, through the class, its registered natives and their handlers. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Joins all monodroid entries in log order with newlines; PeerRulesTest reuses it for the
     * Activate lines.
     */
    static String monodroidLog() {
        return ShadowLog.getLogsForTag("monodroid").stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    /**
     * Builds one string of lines "\nTrainingProgramPRO.Droid.<type>, TrainingProgramPRO.Android
     * <call>". With n_onCreate[null] and n_onResume[], both lines must appear in that order with
     * nothing between them. The leading newline requires an earlier entry, such as a constructor's
     * Activate line.
     */
    private static void assertHandled(String type, String... calls) {
        String prefix = "\nTrainingProgramPRO.Droid." + type + ", TrainingProgramPRO.Android ";
        assertTrue(monodroidLog().contains(prefix + String.join(prefix, calls)));
    }

    @Test
    public void launchStartsSplashThroughItsHandlers() throws Exception {
        ShadowLog.stream = System.out;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolving the launcher through the package manager also checks the manifest's launcher
        // filter, not just the class.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        assertSame(SplashActivity.class, launcher);
        // setup() runs create, start and resume; a first launch has no saved state, which the log
        // shows as [null].
        Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup();
        assertHandled("SplashActivity", "n_onCreate[null]", "n_onResume[]");
    }

    @Test
    public void backPressOnSplashReachesItsHandlerAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onBackPressed();
        assertHandled("SplashActivity", "n_onBackPressed[]");
        // The handler calls Activity.onBackPressed, which finishes the activity, so isFinishing
        // shows that the base method ran after the handler logged.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rotationReachesMainWithoutRecreatingIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Configuration landscape = new Configuration(main.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // Robolectric recreates the activity unless its manifest configChanges covers the change,
        // so keeping the same instance shows that onConfigurationChanged ran instead.
        assertSame(main, controller.get());
        assertHandled("MainActivity", "n_onCreate[null]", "n_onConfigurationChanged[" + landscape + "]");
    }

    @Test
    public void pushMessageReachesItsHandler() {
        Bundle push = new Bundle();
        push.putString("from", "123456");
        push.putString("workout", "legs");
        RemoteMessage message = new RemoteMessage(push);
        // Calls onMessageReceived directly on a created service instead of delivering a message.
        Robolectric.setupService(FirebaseNotificationService.class).onMessageReceived(message);
        assertHandled("FirebaseNotificationService", "n_onMessageReceived[" + message + "]");
    }

    @Test
    public void tokenRefreshResolvesToRegistrationServiceAndReachesItsHandler() throws Exception {
        Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveService(refresh, 0).serviceInfo.name;
        // The action resolves only through a manifest intent filter, so this proves
        // FirebaseRegistrationService declares it.
        assertEquals(FirebaseRegistrationService.class.getName(), name);
        // The refresh reaches onTokenRefresh through FirebaseInstanceIdService.onStartCommand,
        // which maps this action to it.
        Robolectric.buildService(Class.forName(name).asSubclass(Service.class), refresh).create().startCommand(0, 1);
        assertHandled("FirebaseRegistrationService", "n_onTokenRefresh[]");
    }

    @Test
    public void longRunningTaskStartsBindsAndStops() {
        Intent start = new Intent(app, LongRunningTaskService.class);
        ServiceController<LongRunningTaskService> controller = Robolectric.buildService(LongRunningTaskService.class);
        // The handler returns what android.app.Service.onStartCommand returns, START_STICKY.
        assertEquals(Service.START_STICKY, controller.create().get().onStartCommand(start, 0, 1));
        // Service.onBind is abstract, so the handler returns null.
        assertNull(controller.get().onBind(start));
        controller.destroy();
        assertHandled("LongRunningTaskService", "n_onCreate[]", "n_onStartCommand[" + start + ", 0, 1]",
                "n_onBind[" + start + "]", "n_onDestroy[]");
    }
}
