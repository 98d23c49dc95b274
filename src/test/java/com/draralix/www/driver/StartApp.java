/*
 * Finds the launcher activity from the package manager's launch intent rather than naming a class,
 * so it follows whatever the manifest declares. The replacement server is started before launch
 * and stopped at the end. Between these, the decor view is printed as visible text and then drawn
 * into an ARGB bitmap that is written as a PNG.
 */
package com.draralix.www.driver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.ReplacementServer;

/**
 * The app's start (not a test): runs the manifest's launcher activity in Robolectric against the
 * replacement server, prints the texts it shows and saves target/start.png.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test
  public void start() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
    View root = activity.getWindow().getDecorView();
    System.out.println("== " + launcher.getSimpleName());
    print(root);
    // Uses the decor view's size after setup, which is the full window that Robolectric laid out.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The path is relative to the working directory, so the target folder must already exist
    // there.
    try (FileOutputStream out = new FileOutputStream("target/start.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("== picture: target/start.png");
    server.stop();
  }

  /**
   * Walks the tree depth-first in child order and skips a whole subtree once a view is not shown.
   * A TextView with empty text prints its hint instead, and one with neither prints nothing.
   */
  private static void print(View view) {
    if (!view.isShown()) return;
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
      if (shown != null && shown.length() > 0) System.out.println(shown);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
  }
}
