package alvaria.scifi.nextronlauncher;

import android.graphics.Bitmap;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import weatherstub.WeatherStubServer;

/**
 * Starts the program: the Launcher under Robolectric with apps installed in its package manager
 * and the weather setting pointed at the weather stand-in server on this machine, then writes a
 * PNG of its window. Not part of `mvn test` (the name does not end in Test); run:
 *   mvn -q test -Dtest=LaunchApp [-Dapp.apps=40] [-Dscreenshot.dir=target/run] [-Dapp.shot=Launcher]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = WallpaperManagerShadow.class)
public class LaunchApp {
  @Test
  public void launch() throws Exception {
    HttpServer weather = WeatherStubServer.start(0, Paths.get("stubs/weatherstub/cities.txt"));
    System.setProperty("nextron.weather.url", "http://localhost:" + weather.getAddress().getPort());
    LauncherTest.installApps(Integer.getInteger("app.apps", 40));
    Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    LauncherTest.idle();
    Bitmap shot = Screenshots.capture(launcher);
    File f = Screenshots.save(shot, System.getProperty("app.shot", "Launcher"));
    System.out.println("SCREENSHOT " + f.getAbsolutePath() + " (" + shot.getWidth() + "x" + shot.getHeight()
        + ", " + Screenshots.distinctColours(shot) + " colours)");
    weather.stop(0);
  }
}
