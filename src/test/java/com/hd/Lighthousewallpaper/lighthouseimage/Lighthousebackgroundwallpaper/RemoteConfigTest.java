/*
 * Checks how the launcher syncs its config with the Firebase Realtime Database node at dhvanya
 * plus forum. The node holds a management: rhythms is the version and spectrum is a tion. The
 * local copy lives under simple (version) and match (JSON). Each test empties the node afterwards,
 * so no test sees another's data.
 */
package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

import static org.junit.Assert.assertEquals;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private static DatabaseReference node() {
        return FirebaseDatabase.getInstance().getReference(Screens.pref("dhvanya") + Screens.pref("forum"));
    }

    @After
    public void emptyTheNode() {
        node().setValue(null);
    }

    /**
     * The second start finds the node empty and writes the local config. Its rhythms matches the
     * number under hritish, and its revisited11 matches sumantra11.
     */
    @Test
    public void emptyNodeReceivesTheLocalConfig() {
        Screens.start();
        node().setValue(null);
        Screens.start();
        // A one-element array lets the anonymous listener hand its result out. Idle runs the
        // callback before the asserts.
        management[] remote = new management[1];
        node().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                remote[0] = snapshot.getValue(management.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        Screens.idle();
        assertEquals(Long.parseLong(Screens.pref("hritish")), remote[0].rhythms);
        assertEquals(Screens.pref("sumantra11"), remote[0].spectrum.revisited11);
    }

    /**
     * Publishes a version one above the local one, then clears preferences so the next start has
     * only the remote copy. That start stores the new version and match JSON, whose revisited11
     * now carries the ad id unit-remote.
     */
    @Test
    public void higherRemoteVersionIsSyncedAndApplied() {
        Screens.start();
        long local = Screens.prefs().getLong("simple", 0);
        management remote = new management();
        remote.rhythms = local + 1;
        remote.spectrum = new Gson().fromJson(Screens.pref("match"), tion.class);
        remote.spectrum.overview = Screens.pref("mechanics");
        remote.spectrum.revisited11 = "0,3,0,100,1,5,unknown,unit-remote";
        node().setValue(remote);
        Screens.prefs().edit().clear().apply();

        Screens.start();
        assertEquals(local + 1, Screens.prefs().getLong("simple", 0));
        assertEquals("unit-remote", new PlacementConfig(new Gson().fromJson(Screens.pref("match"), tion.class).revisited11).adId);
        // Applied: its overview equals "mechanics", so the unknown ad type shows an error toast.
        assertEquals(Screens.pref("carnival"), ShadowToast.getTextOfLatestToast());
    }

    /**
     * korean 0 turns ads off and 100 keeps them on. The value is written into the stored match
     * JSON before each AdManager.start call.
     */
    @Test
    public void koreanIsThePercentChanceThatAdsStayOn() {
        chitral app = Screens.start();
        for (long korean : new long[]{0, 100}) {
            tion config = new Gson().fromJson(Screens.pref("match"), tion.class);
            config.korean = korean;
            Screens.prefs().edit().putString("match", new Gson().toJson(config)).apply();
            AdManager.start(app, false);
            assertEquals(korean == 100, AdManager.adsEnabled);
        }
    }
}
