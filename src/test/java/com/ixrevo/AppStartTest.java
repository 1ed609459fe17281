package com.ixrevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.ixrevo.ui.ActivityRegistration;
import com.ixrevo.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  @Test
  public void launcherSendsAnUnregisteredUserToRegistration() {
    assertNotNull(MyApp.instance);
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
    assertNotNull(next);
    assertEquals(ActivityRegistration.class.getName(), next.getComponent().getClassName());
  }
}
