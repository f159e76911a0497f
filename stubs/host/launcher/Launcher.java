/*
 * The host's part of the start, in place of a device: Robolectric (the Android stand-in here) builds
 * org.evdevel.xzly.MainActivity, and this class then plays the GL thread of libGDX's AndroidGraphics
 * with the stand-in GL and EGL drivers of com.google.android.gles_jni (stubs/host): onSurfaceCreated,
 * onSurfaceChanged, then onDrawFrame frame after frame, while the main thread runs the UI looper.
 * It prints each screen the game changes to. Argument: the number of frames (default 600).
 */
package launcher;

import android.os.Looper;

import dalvik.system.CloseGuard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.SharedLibraryLoader;
import com.evdevel.gdx.core.base.BaseGame;
import com.evdevel.gdx.core.base.BaseScreen;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.opengles.GL10;

import org.evdevel.xzly.MainActivity;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class Launcher {
	protected MainActivity activity;
	protected AndroidGraphics graphics;

	public static void main(String[] args) {
		run(Launcher.class, args);
	}

	public static void run(Class<?> launcher, String[] args) {
		// The test runs in Robolectric's own class loader: the count goes there as a property.
		System.setProperty("launcher.frames", args.length > 0 ? args[0] : "600");
		Result result = JUnitCore.runClasses(launcher);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		GdxNativesLoader.disableNativesLoading = true;
		try {
			new SharedLibraryLoader().load("gdx");
		} catch (Throwable t) {
			// libGDX 0.9.9 has no natives for Arm: the start then stops at the first texture.
			System.out.println("libGDX natives: " + t);
		}
		// The device plays every sound and music file: each is a silent stretch here.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo();
			}
		});
		// A device sends Android's leak warnings to its log, not to this output.
		CloseGuard.setEnabled(false);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		graphics = (AndroidGraphics) Gdx.graphics;
		final GL10 gl = (GL10) EGL10.EGL_NO_CONTEXT.getGL();
		final int frames = Integer.parseInt(System.getProperty("launcher.frames"));
		final Throwable[] error = new Throwable[1];
		Thread glThread = new Thread("GLThread") {
			@Override
			public void run() {
				try {
					graphics.onSurfaceCreated(gl, null);
					graphics.onSurfaceChanged(gl, 960, 540);
					BaseScreen shown = null;
					for (int frame = 0; frame < frames; frame++) {
						graphics.onDrawFrame(gl);
						BaseScreen screen = ((BaseGame) Gdx.app.getApplicationListener()).getBaseScreen();
						if (screen != shown && screen != null) {
							System.out.println("frame " + frame + ": screen " + screen.getClass().getSimpleName());
							shown = screen;
						}
						onFrame(frame);
						Thread.sleep(16);
					}
				} catch (Throwable t) {
					error[0] = t;
				}
			}
		};
		glThread.start();
		while (glThread.isAlive()) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			glThread.join(5);
		}
		if (error[0] != null) {
			throw new Exception(error[0]);
		}
	}

	/** Called on the GL thread after each frame; a driver of the start may override it. */
	protected void onFrame(int frame) throws Exception {
	}
}
