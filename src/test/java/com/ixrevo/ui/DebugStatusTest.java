/*
 * Checks DebugStatusActivity with a known ID token: the share button starts a chooser around a
 * text intent that carries the prefixed token, and the events button opens LastEventsActivity. The
 * started intents are read in order from Robolectric's shadow of the activity.
 */
package com.ixrevo.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixrevo.configuration.Configuration;
import com.ixrevo.watcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The status screen shares the stored ID token and opens the last events. */
@RunWith(RobolectricTestRunner.class)
public class DebugStatusTest {

  @Test
  public void statusScreenSharesTheIdTokenAndOpensLastEvents() {
    // A known token, so that the suffix check below has something to match.
    Configuration.getInstance().getToken().setIdToken("id-token-of-this-session");
    DebugStatusActivity screen = Robolectric.buildActivity(DebugStatusActivity.class).setup().get();

    screen.findViewById(R.id.share_button).performClick();
    Intent chooser = Shadows.shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the real share intent in EXTRA_INTENT.
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Configuration.getInstance().getToken().getIdTokenWithPrefix(), share.getStringExtra(Intent.EXTRA_TEXT));
    assertEquals(true, share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id-token-of-this-session"));

    screen.findViewById(R.id.events_button).performClick();
    assertEquals(LastEventsActivity.class.getName(),
        Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }
}
