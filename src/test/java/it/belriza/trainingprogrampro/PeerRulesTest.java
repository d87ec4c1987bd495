/*
 * Checks two rules on the five peer classes. Constructing a class itself logs one Activate line
 * through TypeManager, while constructing a subclass logs none. refList keeps every reference
 * handed in, duplicates included, until monodroidClearReferences empties it in place. Each check
 * loops over peers(), which gives fresh instances of all five.
 */
package it.belriza.trainingprogrampro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import md5fc8c9a9f203881ff4c5d3bb2568f7d0c.FirebaseNotificationService;
import md5fc8c9a9f203881ff4c5d3bb2568f7d0c.FirebaseRegistrationService;
import md5fc8c9a9f203881ff4c5d3bb2568f7d0c.LongRunningTaskService;

import mono.android.IGCUserPeer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The two rules the five classes share: managed peer activation and the runtime's references. */
@RunWith(RobolectricTestRunner.class)
public class PeerRulesTest {
    private static IGCUserPeer[] peers() {
        return new IGCUserPeer[] {new MainActivity(), new SplashActivity(), new FirebaseNotificationService(),
                new FirebaseRegistrationService(), new LongRunningTaskService()};
    }

    @Test
    public void onlyTheClassItselfActivatesItsManagedPeer() {
        new MainActivity() {};
        new SplashActivity() {};
        new FirebaseNotificationService() {};
        new FirebaseRegistrationService() {};
        new LongRunningTaskService() {};
        // Anonymous subclasses have their own runtime class, and none of their five constructions
        // may log an Activate line.
        assertFalse(JobsTest.monodroidLog().contains("Activate"));
        for (IGCUserPeer peer : peers()) {
            // The line names the class under TrainingProgramPRO.Droid and the instance's toString,
            // so it must come from that very peer.
            assertTrue(JobsTest.monodroidLog().contains("Activate TrainingProgramPRO.Droid."
                    + peer.getClass().getSimpleName() + ", TrainingProgramPRO.Android for " + peer));
        }
    }

    @Test
    public void referencesAreKeptWithDuplicatesUntilCleared() throws Exception {
        for (IGCUserPeer peer : peers()) {
            Field field = peer.getClass().getDeclaredField("refList");
            field.setAccessible(true);
            peer.monodroidClearReferences();
            // A fresh peer has no list, and clearing must not create one.
            assertNull(field.get(peer));
            Object reference = new Object();
            peer.monodroidAddReference(reference);
            peer.monodroidAddReference(reference);
            List<?> references = (List<?>) field.get(peer);
            // A list, not a set: the same object added twice is kept twice.
            assertEquals(Arrays.asList(reference, reference), references);
            peer.monodroidClearReferences();
            // Clearing empties the existing list in place rather than replacing or nulling it.
            assertSame(references, field.get(peer));
            assertTrue(references.isEmpty());
        }
    }
}
