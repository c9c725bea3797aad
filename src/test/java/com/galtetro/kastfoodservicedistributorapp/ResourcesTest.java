/*
 * Checks under Robolectric that every field of the generated R class names a packaged resource of
 * matching type and name, and that those resources load with the expected values. Reflection over
 * R's nested classes drives the broad checks, while other tests pin specific colours, a string, an
 * integer, theme attributes and the application's label, icon and theme. All tests share one
 * Application and its Resources, and themed() changes that Application's current theme.
 */
package com.galtetro.kastfoodservicedistributorapp;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.LayerDrawable;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyFieldOfRIsAResourceOfItsTypeAndName() throws Exception {
    // Each nested class of R (string, color, style and so on) stands for one resource type, so its
    // simple name must equal the type name reported for every id it holds.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // R fields are static ints, so no instance is needed to read them.
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Entry names may contain dots, such as Theme.App.SplashScreen, while R field names use
        // underscores instead, so dots are mapped before comparing.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void stringsResolve() throws Exception {
    for (Field field : R.string.class.getFields()) {
      assertFalse(field.getName(), app.getString(field.getInt(null)).isEmpty());
    }
    assertEquals("contain", app.getString(R.string.expo_splash_screen_resize_mode));
  }

  @Test
  public void coloursAndDevServerPortResolve() {
    assertEquals(0xff023c69, app.getColor(R.color.colorPrimary));
    assertEquals(0xffffffff, app.getColor(R.color.splashscreen_background));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  /**
   * Sets the app's theme before resolving the attribute, so each call depends only on its own
   * style argument and not on an earlier call.
   */
  private TypedArray themed(int style, int attr) {
    app.setTheme(style);
    return app.obtainStyledAttributes(new int[] {attr});
  }

  @Test
  public void themesApply() {
    assertEquals(0xff023c69, themed(R.style.AppTheme, android.R.attr.colorPrimary).getColor(0, 0));
    assertEquals(R.style.ResetEditText, themed(R.style.AppTheme, android.R.attr.editTextStyle).getResourceId(0, 0));
    // The default of -1 tells an unresolved padding apart from one explicitly set to 0.
    assertEquals(0, themed(R.style.ResetEditText, android.R.attr.padding).getDimensionPixelSize(0, -1));
    assertEquals(R.drawable.splashscreen,
        themed(R.style.Theme_App_SplashScreen, android.R.attr.windowBackground).getResourceId(0, 0));
  }

  @Test
  public void drawablesIconsAudioAndFontsLoad() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field field : type.getFields()) {
        assertNotNull(field.getName(), app.getDrawable(field.getInt(null)));
      }
    }
    assertTrue(app.getDrawable(R.drawable.splashscreen) instanceof LayerDrawable);
    for (Field field : R.raw.class.getFields()) {
      // A first read() returning -1 means the stream is already at its end, so every raw resource
      // must be empty.
      assertEquals(field.getName(), -1, res.openRawResource(field.getInt(null)).read());
    }
  }

  @Test
  public void applicationCarriesTheManifestsLabelIconAndTheme() {
    var info = app.getApplicationInfo();
    assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()));
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }
}
