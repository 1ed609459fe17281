/*
 * Checks that when the phone reports no active network, a request from the persistent queue makes
 * the main screen show the "NoInternetDialog" fragment, that a second request does not stack
 * another dialog on it, that the request stays queued, and that the dialog's cancel button closes
 * it. The test signs a family user in against a local backend, opens the main screen, lets the
 * screen's start-up requests go out while online, and only then takes the network away.
 */
package com.ixrevo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ixrevo.MyApp;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.testing.Sessions;
import com.ixrevo.ui.MainActivityNew;
import com.ixrevo.watcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;
import ixrevo.com.comutils.bluetooth.database.MessagesDBHelper;

/** The "no internet" dialog when the request queue cannot send. */
@RunWith(RobolectricTestRunner.class)
public class NoInternetDialogTest {

  @Test
  public void queueWithoutNetworkShowsTheDialogOnceAndKeepsTheRequest() throws Exception {
    BackendStandIn backend = AppTestSupport.startBackend();
    try {
      Sessions.family(backend);
      MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
      // The condition is never true, so this simply waits the full second, letting the requests
      // the screen sends on start finish before the network is removed.
      AppTestSupport.waitUntil(() -> false, 1000); // the main screen's own requests
      // A null active network is how the queue sees the phone as offline.
      shadowOf((ConnectivityManager) MyApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

      NetworkSender.getInstance().getWatchedUsers(MyApp.instance);
      FragmentManager fm = main.getSupportFragmentManager();
      assertTrue(AppTestSupport.waitUntil(() -> fm.findFragmentByTag("NoInternetDialog") != null, 5000));
      DialogFragment dialog = (DialogFragment) fm.findFragmentByTag("NoInternetDialog");
      assertEquals(main.getString(R.string.not_internet_connection),
          ((TextView) dialog.getView().findViewById(R.id.message)).getText().toString());
      // A second request sent while the dialog is up; the count of one DialogFragment below checks
      // that it did not open another.
      NetworkSender.getInstance().getEmergencies(MyApp.instance); // no second dialog on top
      AppTestSupport.waitUntil(() -> false, 500);
      assertEquals(1, fm.getFragments().stream().filter(f -> f instanceof DialogFragment).count());
      assertTrue(MessagesDBHelper.getInstance(MyApp.instance).checkIfTargetExists(NetworkSender.GET_WATCHED_USERS));

      // Cancelling must remove the fragment; the short wait lets the dismissal finish before the
      // lookup.
      dialog.getView().findViewById(R.id.cancel_button).performClick();
      AppTestSupport.waitUntil(() -> false, 300);
      assertNull(fm.findFragmentByTag("NoInternetDialog"));
    } finally {
      // Stopped in finally so the backend is shut down even when an assertion fails.
      backend.stop();
    }
  }
}
