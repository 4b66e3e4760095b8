package start;

import android.app.Activity;
import android.content.Intent;

import api.ApiClient;
import br.com.velrerix.VelreRixApp;
import br.com.velrerix.models.BasicUserPerson;
import standin.AppServerStandIn;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * THE RUN COMMAND (not a test: its name is outside Surefire's default includes, so `mvn test`
 * does not run it). It starts the app in its host, Robolectric:
 *
 *   mvn -B -o test -Dtest=AppRun
 *   mvn -B -o test -Dtest=AppRun -Dvelrerix.run.member=maria@vivendonovodeus.example:senha123
 *
 * It starts the stand-in for the app's server (stubs/standin/AppServerStandIn, with its seed) and
 * points the app at it, launches the launcher activity the manifest names, lets the app go on
 * (main looper and clock advanced, real time for the calls to the stand-in), follows its
 * navigation (each activity the shown screen starts next, up to four) and writes a PNG of every
 * screen shown to target/screens/ (NN-ActivityName.png), drawn with Robolectric's native graphics.
 * The setting velrerix.run.member=e-mail:password signs the app in as that seeded member first
 * (the member and its session stored as LoginTask stores them), so it opens at the home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VelreRixApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    public static final String MEMBER_SETTING = "velrerix.run.member";

    @Test
    public void run() throws Exception {
        AppServerStandIn standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        System.out.println("[run] stand-in for the app's server at " + standIn.url());
        AppDriver.freshPreferences();
        AppDriver.startProviders();

        String member = System.getProperty(MEMBER_SETTING, "").trim();
        if (!member.isEmpty()) {
            int colon = member.lastIndexOf(':');
            if (colon < 0) throw new IllegalArgumentException(MEMBER_SETTING + " must be e-mail:password");
            BasicUserPerson user = AppDriver.signIn(member.substring(0, colon), member.substring(colon + 1));
            System.out.println("[run] signed in as " + user.getFullName() + " <" + user.getEmail() + ">");
        }

        File dir = new File(System.getProperty("user.dir"), "target/screens");
        File[] old = dir.listFiles((d, name) -> name.endsWith(".png"));
        if (old != null) for (File file : old) file.delete();

        List<String> shown = new ArrayList<>();
        Activity screen = AppDriver.launch();
        // The splash's logo fades in (0.8 s) and its timer runs 2 s: the picture is taken between.
        AppDriver.idle(Duration.ofSeconds(1));
        shown.add(shoot(screen, dir, 1));
        for (int hop = 0; hop < 4; hop++) {
            Intent next = AppDriver.nextStarted(screen, Duration.ofSeconds(hop == 0 ? 20 : 5));
            if (next == null) break;
            screen = AppDriver.open(next);
            AppDriver.idle(Duration.ofSeconds(1));
            shown.add(shoot(screen, dir, hop + 2));
        }
        System.out.println("[run] screens shown: " + String.join(" -> ", shown));
    }

    private static String shoot(Activity activity, File dir, int index) throws Exception {
        String name = activity.getClass().getSimpleName();
        File file = AppDriver.screenshot(activity, new File(dir, String.format("%02d-%s.png", index, name)));
        System.out.println("[run] " + name + ": " + file.getPath());
        return name;
    }
}
