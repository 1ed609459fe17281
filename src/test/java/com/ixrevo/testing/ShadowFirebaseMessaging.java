package com.ixrevo.testing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.bytecode.ShadowConstants;

import sun.misc.Unsafe;

/**
 * Stands in for Firebase Cloud Messaging, whose servers a test cannot reach: getInstance() works
 * without a FirebaseApp and getToken() completes at once with {@link #token}.
 */
@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {
  /** The token Firebase would hand out now; a test sets another one to play a token renewal. */
  public static volatile String token = "fcm-token-of-this-phone";

  @Implementation
  protected static FirebaseMessaging getInstance() {
    try {
      Field f = Unsafe.class.getDeclaredField("theUnsafe");
      f.setAccessible(true);
      FirebaseMessaging messaging = (FirebaseMessaging) ((Unsafe) f.get(null)).allocateInstance(FirebaseMessaging.class);
      // No constructor ran, so wire this shadow to the instance as Robolectric's constructor would.
      Field shadow = FirebaseMessaging.class.getDeclaredField(ShadowConstants.CLASS_HANDLER_DATA_FIELD_NAME);
      shadow.setAccessible(true);
      shadow.set(messaging, new ShadowFirebaseMessaging());
      return messaging;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @Implementation
  protected Task<String> getToken() {
    return Tasks.forResult(token);
  }
}
