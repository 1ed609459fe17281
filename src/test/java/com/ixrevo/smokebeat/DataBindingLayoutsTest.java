/*
 * Reads the data binding mapper's private table of layout ids by reflection and inflates each
 * layout through DataBindingUtil under the app theme. Problems are collected as text lines rather
 * than stopping at the first failure. For each layout, check derives the expected binding class
 * name from the layout's resource entry name plus a suffix and compares it with the class actually
 * produced. It then looks for public instance fields the binding left null. One extra pass
 * inflates connection_search_view under a right-to-left configuration, where a different binding
 * class is expected, and all faults are reported in one assertion.
 */
package com.ixrevo.smokebeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

  /** Each layout of the mapper's table, inflated through DataBindingUtil, binds every view. */
  @Test
  public void everyMappedLayoutInflatesIntoItsBindingWithAllBoundViews() throws Exception {
    Field table = DataBinderMapperImpl.class.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
    table.setAccessible(true);
    SparseIntArray layouts = (SparseIntArray) table.get(null);
    // The table must hold exactly 62 layouts, so adding or removing a bound layout fails here
    // before anything is inflated.
    assertEquals(62, layouts.size());
    Context app = RuntimeEnvironment.getApplication();
    List<String> faults = new ArrayList<>();
    for (int i = 0; i < layouts.size(); i++) {
      check(app, layouts.keyAt(i), "BindingImpl", faults);
    }
    // the right-to-left variant of connection_search_view has its own binding class
    Configuration rtl = new Configuration(app.getResources().getConfiguration());
    // An Arabic locale sets the layout direction to right-to-left, so resource lookup picks the
    // ldrtl variant of the layout.
    rtl.setLayoutDirection(Locale.forLanguageTag("ar"));
    check(app.createConfigurationContext(rtl), R.layout.connection_search_view, "BindingLdrtlImpl",
        faults);
    // Each fault is one line of the assertion message, so a single run lists every broken layout.
    assertTrue(String.join("\n", faults), faults.isEmpty());
  }

  private static void check(Context base, int layoutId, String suffix, List<String> faults) {
    // The app theme lets layouts resolve theme attributes during inflation, which a bare
    // application context may not.
    Context context = new ContextThemeWrapper(base, R.style.AppTheme);
    String name = context.getResources().getResourceEntryName(layoutId);
    StringBuilder expected = new StringBuilder("com.ixrevo.smokebeat.databinding.");
    for (String part : name.split("_")) {
      // Example: the entry name "connection_search_view" becomes ConnectionSearchView, so with
      // "BindingImpl" the expected class is
      // com.ixrevo.smokebeat.databinding.ConnectionSearchViewBindingImpl.
      expected.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    expected.append(suffix);
    try {
      LayoutInflater inflater = LayoutInflater.from(context);
      // The parent only supplies layout parameters; false keeps the inflated root unattached.
      ViewDataBinding binding =
          DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), false);
      if (binding == null) {
        faults.add(name + ": no binding");
        return;
      }
      if (!binding.getClass().getName().equals(expected.toString())) {
        faults.add(name + ": bound by " + binding.getClass().getName());
      }
      // The walk climbs from the generated Impl class up to, but not including, ViewDataBinding.
      // This checks the view fields declared on the abstract binding class as well.
      for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
        for (Field f : c.getDeclaredFields()) {
          if (Modifier.isPublic(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())
              && f.get(binding) == null) {
            faults.add(name + ": " + f.getName() + " is null");
          }
        }
      }
    } catch (Throwable t) {
      // Catching Throwable turns inflation and reflection errors into faults, so the remaining
      // layouts are still checked.
      faults.add(name + ": " + t);
    }
  }
}
