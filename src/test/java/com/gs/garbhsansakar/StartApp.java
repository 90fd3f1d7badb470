package com.gs.garbhsansakar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.gs.garbhsansakar.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): the backend replacement, then the app's start screen under
 * Robolectric, drawn to target/start-screen.png. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Backend replacement at " + backend.BackendServer.start());
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        Bitmap bm = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bm));
        File out = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream o = new FileOutputStream(out)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("Start screen: " + out);
    }
}
