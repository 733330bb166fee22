package cn.jalvano.charging;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cn.jalvano.charging.ui.activity.HomeActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not a test; the test command leaves it out): the app in its host here, Robolectric,
 * started the way Android starts it. The server stand-in comes up, MApplication is created, the
 * launcher activity starts from its launcher intent and hands on to Home, which locates the device
 * and loads that city's stations. Then a picture of the screen goes to target/start.png and the
 * screen's texts are printed.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        HomeActivity home = startApp();
        settle();
        View screen = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + home.getClass().getSimpleName() + " ==");
        System.out.println(texts(screen));
    }
}
