/*
 * Walks the app from the launcher to the main screen against a BackendStandIn started in the same
 * process, saving a PNG of each screen passed. follow() builds each next activity from the intent
 * the previous one actually started, so every step also checks that the app moved on by itself.
 * Replies from the backend arrive asynchronously, so progress is polled with
 * AppTestSupport.waitUntil. The try-with-resources closes the backend even when an assertion
 * fails.
 */
package com.ixrevo.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrevo.ui.ActivityRegistration;
import com.ixrevo.ui.InsertPhoneFragment;
import com.ixrevo.ui.MainActivityNew;
import com.ixrevo.ui.SplashActivity;
import com.ixrevo.testing.AppTestSupport;
import com.ixrevo.utils.VerifyCodeFragment;
import com.ixrevo.watcher.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendStandIn;

/**
 * The README's start example: the host's part only. It starts the backend stand-in, boots the app
 * from its launcher with the stored base URL on the stand-in, registers the seeded family phone
 * with the code the stand-in issued, and reaches the main screen with the seeded patients. Each
 * screen passed is saved as a PNG under target/start-example/. Not part of the unit tests; run with
 * {@code mvn -B test -Dtest=StartExample}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartExample {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Numbers the saved screens in order, so the four files sort as they were taken.
   */
  private int shot;

  @Test
  public void launcherToMainScreen() throws Exception {
    try (BackendStandIn backend = AppTestSupport.startBackend()) {
      System.out.println("[example] backend stand-in at " + backend.getBaseUrl());
      AppTestSupport.initWorkManager(app);
      // Points the app's stored base URL at the backend before any activity starts.
      AppTestSupport.useBackend(app, backend);
      // The environment list has a single entry, whose path is the backend's URL, with order 1.
      AppTestSupport.serveEnvList("[{\"path\":\"" + backend.getBaseUrl() + "\",\"order\":1}]");

      SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
      screenshot(splash, "splash");

      ActivityRegistration reg = follow(ActivityRegistration.class);
      InsertPhoneFragment phone = (InsertPhoneFragment) reg.getSupportFragmentManager().findFragmentByTag("current");
      // The country code is picked separately, so the number field holds only the local digits.
      phone.getBinding().countryPicker.setCountryForPhoneCode(1);
      phone.getBinding().usernameEdt.setText("5550001001");
      screenshot(reg, "phone-number");
      // Sends the number; the code screen appears only after the backend has replied.
      phone.getBinding().loginBtn.performClick();

      // The registration activity keeps its visible fragment under the tag "current", so the swap
      // to VerifyCodeFragment is seen by polling that tag.
      assertTrue(AppTestSupport.waitUntil(() ->
          reg.getSupportFragmentManager().findFragmentByTag("current") instanceof VerifyCodeFragment, 15000));
      VerifyCodeFragment verify = (VerifyCodeFragment) reg.getSupportFragmentManager().findFragmentByTag("current");
      System.out.println("[example] one-time code issued: " + backend.getLastOneTimeCode());
      screenshot(reg, "one-time-code");
      // No button is pressed after entering the code: the next step expects the app to have
      // started MainActivityNew already.
      verify.getBinding().otpCode.setText(backend.getLastOneTimeCode());

      MainActivityNew main = follow(MainActivityNew.class);
      RecyclerView list = main.findViewById(R.id.recycler_view);
      // Polls until the list has an adapter holding the two seeded patients.
      assertTrue(AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 15000));
      screenshot(main, "main-screen");
      assertEquals(2, list.getAdapter().getItemCount());
      System.out.println("[example] main screen lists " + list.getAdapter().getItemCount() + " patients");
    }
  }

  private <T extends Activity> T follow(Class<T> cls) {
    // Building from the intent the app started hands its extras to the new activity, as a real
    // launch would.
    return Robolectric.buildActivity(cls, AppTestSupport.startedActivity(app, cls)).setup().get();
  }

  private void screenshot(Activity activity, String name) throws Exception {
    // waitUntil with a condition that never holds simply runs its full 500 ms.
    AppTestSupport.waitUntil(() -> false, 500); // let posted layout work run
    save(activity.getWindow().getDecorView(), name);
  }

  private void save(View root, String name) throws Exception {
    // The view must be laid out by now; a width or height of zero would make createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The splash screen becomes 01-splash.png and the main screen, fourth, 04-main-screen.png.
    File out = new File(String.format("target/start-example/%02d-%s.png", ++shot, name));
    out.getParentFile().mkdirs();
    try (FileOutputStream os = new FileOutputStream(out)) {
      // PNG is lossless, so the quality value 100 has no effect.
      assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
    }
    System.out.println("[example] screen saved: " + out);
  }
}
