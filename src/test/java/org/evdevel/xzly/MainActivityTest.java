/*
 * Robolectric tests that create MainActivity anew for each test and check how onCreate starts the
 * game, how the activity reads the client database, answers through the server database, handles
 * payment, the pause dialog and the back key, and passes typed text between its Android field and
 * the game's EditView. The tests share process-wide state: the GameManager singleton, whose
 * controller connect() replaces, and BaseService.idHRequestMapping, which a login fills and the
 * exit confirmation empties. The text tests run libGDX's queued runnables by hand, since no GL
 * thread runs here.
 */
package org.evdevel.xzly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.evdevel.gdx.core.BridgeListener;
import com.evdevel.gdx.core.ClientNetService;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.gui.EditView;
import com.evdevel.libgdx.android.interfaces.EditInterface;
import com.evdevel.xzly.services.BaseService;

import java.lang.reflect.Field;

import org.evdevel.xyzc.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static {
		// Set in a static initializer so it holds before AndroidApplication is first loaded, whose
		// static block asks GdxNativesLoader for the native libraries; with the flag set that load
		// returns without loading anything.
		GdxNativesLoader.disableNativesLoading = true;
	}

	private MainActivity activity;

	@Before
	public void setUp() {
		// Only create() runs, so onCreate has wired the game but the activity is neither started
		// nor resumed.
		activity = Robolectric.buildActivity(MainActivity.class).create().get();
	}

	/** The controller as BaseGame.initFirstScreen builds it and MenuScreen connects it, on the activity's server database. */
	private GameManager connect() {
		// GameManager is process-wide, so the controller set here replaces whatever an earlier
		// test left and stays for later ones.
		GameManager manager = GameManager.getIntance();
		manager.controller = new ClientNetService(manager.getSqliteDriver(), manager.getSqliteUrl(),
				manager.getClassSet());
		assertTrue(manager.controller.connect(""));
		return manager;
	}

	@Test
	public void onCreateStartsTheGame() {
		GameManager manager = GameManager.getIntance();
		assertSame(manager, activity.getApplicationListener());
		assertSame(activity, Gdx.app);
		assertSame(activity, manager.getListener());
		assertTrue(manager.keyBoardInterface instanceof EditInterface);
	}

	@Test
	public void getJsonReadsTheClientDatabase() throws Exception {
		// initDatabase must run before getJson; the map keys rows by their code column, so three
		// distinct codes give three entries.
		activity.initDatabase();
		assertEquals("破晓", activity.getJson("select * from skill where code = 'JN0205'").getJSONObject(0).getString("name"));
		assertEquals(3, activity.getMapForJson("select * from equip where code in('ZB01000','DJ08100','DJ09100')", "code", String.class).size());
	}

	@Test
	public void quickRegistAnswersThroughTheServerDatabase() throws Exception {
		activity.initDatabase();
		JSONObject reply = (JSONObject) connect().post("quickRegist", new JSONObject());
		assertEquals(0, reply.getInt("code"));
	}

	@Test
	public void billingStandInNeverPays() {
		// A one-element array, because the anonymous callback can only assign through a final
		// reference.
		final boolean[] paid = { false };
		activity.buyItem("001", new BridgeListener.PayBack() {
			@Override
			public void payBack() {
				paid[0] = true;
			}
		});
		// Running the main looper dry lets any callback buyItem queued there fire first, so false
		// means payBack was never called.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(paid[0]);
	}

	@Test
	public void pauseDialogShowsAndItsButtonDismissesIt() {
		activity.showPause();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.pause.isShowing());
		activity.pause.findViewById(R.id.next_imgbtn).performClick();
		assertFalse(activity.pause.isShowing());
	}

	@Test
	public void backAsksToExitAndConfirmingGoesOffline() throws Exception {
		GameManager manager = connect();
		// Register, then log in with the returned account; the login puts the user's id into
		// BaseService.idHRequestMapping, which the exit must remove.
		JSONObject account = ((JSONObject) manager.post("quickRegist", new JSONObject())).getJSONObject("data");
		JSONObject user = ((JSONObject) manager.post("login", account)).getJSONObject("data").getJSONObject("user");
		int userId = user.getInt("user_id");
		assertTrue(BaseService.idHRequestMapping.containsKey(userId));

		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// the server takes the message on its own thread
		for (int i = 0; i < 100 && BaseService.idHRequestMapping.containsKey(userId); i++) {
			// Polls at most 100 times at 50 ms, about 5 seconds, before the assertion below fails.
			Thread.sleep(50);
		}
		assertFalse(BaseService.idHRequestMapping.containsKey(userId));
		// ShadowProcess records a kill of the test's own pid, so the exit path must end by killing
		// the process.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	private EditView editView() {
		EditView.EditViewStyle style = new EditView.EditViewStyle();
		// a font without glyphs or texture: there is no GL here
		style.font = new BitmapFont(new BitmapFontData(), new TextureRegion[] { new TextureRegion() }, false);
		return new EditView("", style, GameManager.getIntance().keyBoardInterface);
	}

	/** The keyboard bridge's Android text field, over the game view. */
	private EditText field() {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// Relies on the keyboard bridge adding its field after the game view, making it the
		// content view's last child.
		return (EditText) content.getChildAt(content.getChildCount() - 1);
	}

	@Test
	public void typedTextReachesTheEditView() throws Exception {
		EditView editView = editView();
		// open() shows the Android field; text set on it reaches the EditView only through a
		// runnable queued for the GL thread, so the view is still empty right after.
		editView.open();
		field().setText("夜之猎人");
		assertEquals("", editView.getText());
		// what the GL thread runs before its next frame
		Field runnables = AndroidApplication.class.getDeclaredField("runnables");
		// runnables is private in AndroidApplication, so it is read by reflection; running its
		// queue here does what the render loop would before a frame.
		runnables.setAccessible(true);
		for (Runnable runnable : (Array<Runnable>) runnables.get(activity)) {
			runnable.run();
		}
		assertEquals("夜之猎人", editView.getText());
	}

	@Test
	public void keyboardFieldMasksAndLimitsAsTheEditViewAsks() {
		EditView editView = editView();
		editView.setMaxLength(10);
		editView.setPasswordMode(true);
		editView.open();
		EditText field = field();
		assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType() & InputType.TYPE_MASK_VARIATION);
		// With a maximum of 10, the 12 letters are cut to the first 10, abcdefghij.
		field.setText("abcdefghijkl");
		assertEquals("abcdefghij", field.getText().toString());
	}
}
