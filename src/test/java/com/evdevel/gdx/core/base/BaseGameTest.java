package com.evdevel.gdx.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.evdevel.gdx.core.ClientNetService;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.Loading;
import com.evdevel.gdx.core.assets.Assets;
import com.evdevel.gdx.core.enums.LoadType;
import com.evdevel.gdx.core.transition.FadeTransition;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * BaseGame's screen change, push and pop through its real fade and loading bar, without drawing: the transition
 * image and the loading bar are acted by hand.
 */
public class BaseGameTest {
	static { com.badlogic.gdx.utils.GdxNativesLoader.disableNativesLoading = true; }

	private final List<String> calls = new ArrayList<String>();
	private final Actor transition = new Actor();
	private GameManager game;

	/** A screen that records what BaseGame does with it. */
	private class Screen implements BaseScreen {
		private final String name;

		Screen(String name) {
			this.name = name;
		}

		public void create() { calls.add(name + ".create"); }
		public void show() { calls.add(name + ".show"); }
		public void hide() { calls.add(name + ".hide"); }
		public void dispose() { calls.add(name + ".dispose"); }
		public void render(float delta) {}
		public void resize(int width, int height) {}
		public void pause() {}
		public void resume() {}
		public Stage getBackStage() { return null; }
		public Stage getGameStage() { return null; }
		public void getInputMultiplexer() {}
		public void setTag(String tag) {}
		public String getTag() { return name; }
	}

	@SuppressWarnings("unchecked")
	private static <T> T inert(Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				Class<?> r = method.getReturnType();
				return r == int.class ? (Object) 0 : r == boolean.class ? (Object) false : r == float.class ? (Object) 0f : null;
			}
		});
	}

	@Before
	public void setUp() throws Exception {
		Gdx.input = inert(Input.class);
		Gdx.graphics = inert(Graphics.class);
		Gdx.gl = Gdx.gl10 = inert(GL10.class);
		// A font without glyphs and a 1x1 texture that holds no image: enough for the loading bar's labels and images.
		Assets.font = new BitmapFont(new BitmapFontData(), new TextureRegion(), false);
		Texture texture = new Texture(new TextureData() {
			public TextureDataType getType() { return TextureDataType.Compressed; }
			public boolean isPrepared() { return true; }
			public void prepare() {}
			public Pixmap consumePixmap() { return null; }
			public boolean disposePixmap() { return false; }
			public void consumeCompressedData(int target) {}
			public int getWidth() { return 1; }
			public int getHeight() { return 1; }
			public Format getFormat() { return Format.RGBA8888; }
			public boolean useMipMaps() { return false; }
			public boolean isManaged() { return false; }
		});
		Assets.atlas_load = new TextureAtlas();
		for (String region : new String[] { "bg", "01", "03" })
			Assets.atlas_load.addRegion(region, texture, 0, 0, 1, 1);
		game = new GameManager(null, true) {
			{
				assets = new Assets();
			}

			@Override
			public void setMusic(BaseScreen baseScreen, boolean ischange) {
			}

			@Override
			public Actor getTransitionImage() {
				return transition;
			}
		};
		game.loading = new Loading();
		game.controller = new ClientNetService("org.sqlite.JDBC", "jdbc:sqlite::memory:", new HashSet<Class<?>>());
		Field fade = BaseGame.class.getDeclaredField("fadeTransition");
		fade.setAccessible(true);
		fade.set(game, new FadeTransition(0.5f));
	}

	@After
	public void tearDown() {
		Gdx.gl = Gdx.gl10 = null;
		Gdx.input = null;
		Gdx.graphics = null;
	}

	/** Plays frames: the fades, the asset loading and the loading bar. */
	private void play(int frames) {
		for (int i = 0; i < frames; i++) {
			transition.act(0.1f);
			game.assets.loading();
			game.loading.act(0.1f);
		}
	}

	@Test
	public void changePushPop() {
		Screen menu = new Screen("menu"), home = new Screen("home"), bag = new Screen("bag");
		game.change(menu, false);
		play(100);
		assertSame(menu, game.getBaseScreen());
		game.push(home, false);
		play(100);
		game.push(bag, false);
		play(100);
		assertSame(bag, game.getBaseScreen());
		// The pushed screens were only hidden; pop disposes the top one and shows the one below, without creating it again.
		game.pop(false);
		play(100);
		assertSame(home, game.getBaseScreen());
		game.change(menu, false);
		play(100);
		assertEquals("[menu.create, menu.hide, home.create, home.hide, bag.create, bag.dispose, home.show, home.dispose,"
				+ " menu.create]", calls.toString());
		assertTrue(game.isclick);
	}

	@Test
	public void loadingHoldsTheChangeUntilTheAssetsAreLoaded() {
		Screen menu = new Screen("menu"), fight = new Screen("fight");
		game.change(menu, false);
		play(100);
		// A state with no asset set: the bar still has to fill before the new screen comes.
		game.change(fight, LoadType.DISS_LOAD, 9, false);
		play(7);
		assertTrue(game.loading.isVisible());
		assertFalse(game.isclick);
		assertEquals(9, game.assets.stated);
		// The bar is still filling: the old screen is gone (disposed and no longer drawn), the new one not yet there.
		play(10);
		assertNull(game.getBaseScreen());
		play(100);
		assertSame(fight, game.getBaseScreen());
		assertFalse(game.loading.isVisible());
		assertEquals("[menu.create, menu.dispose, fight.create]", calls.toString());
	}
}
