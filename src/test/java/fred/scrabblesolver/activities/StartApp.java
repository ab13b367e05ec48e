/*
 * Starts the local Wordnik server on a free port, launches the activity as a first start and waits
 * until the tutorial view exists. It then draws the activity window and the latest dialog's window
 * onto one canvas, so the sheet lies over the screen in the saved PNG.
 */
package fred.scrabblesolver.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import wordnik.WordnikServer;

/**
 * The README's start command: launches the app in Robolectric, its host here, with the Wordnik
 * stand-in running, and saves the screen, with the settings sheet that the first start opens, as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start () throws Exception {
		HttpServer wordnik = WordnikServer.start(0);
		System.setProperty("wordnik.url", "http://127.0.0.1:" + wordnik.getAddress().getPort() + "/");
		MainActivity activity = MainActivityTest.launch(1);
		MainActivityTest.waitFor(() -> activity.tutorialView != null);
		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's size; NATIVE graphics mode is what makes draw produce
		// real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		// The first start opens the settings sheet over the screen.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().draw(canvas);
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		wordnik.stop(0);
	}
}
