// The host's launch, standing in for a device: WithBackend starts the school backend stand-in and
// points the app's "MyPref" settings at it, then this starts the manifest's launcher activity in
// Robolectric. It waits for the school names, prints them and saves a screenshot to target/launch.png.
// Run (see README): mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.zenvotec.deepakgahlotapp.WithBackend;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends WithBackend {

    @Test
    public void launch() throws Exception {
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, start).setup().visible().get();
        AutoCompleteTextView schools = (AutoCompleteTextView) activity.findViewById(com.zenvotec.deepakgahlotapp.R.id.schoolSearch);
        for (int i = 0; i < 1000 && schools.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ListAdapter names = schools.getAdapter();
        System.out.println(launcher.getSimpleName() + " started against the backend at " + base + "; schools:");
        for (int i = 0; names != null && i < names.getCount(); i++) {
            System.out.println("  " + names.getItem(i));
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BufferedImage image = new BufferedImage(bitmap.getWidth(), bitmap.getHeight(), BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, bitmap.getWidth(), bitmap.getHeight(), pixels, 0, bitmap.getWidth());
        File shot = new File("target/launch.png");
        ImageIO.write(image, "png", shot);
        System.out.println("Screenshot: " + shot);
    }
}
