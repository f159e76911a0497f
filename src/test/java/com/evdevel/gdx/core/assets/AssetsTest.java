/*
 * Scans the Java sources as text and checks their asset references against the files under
 * src/main/assets. A static block loads every .java file into sources before any test runs, and
 * find runs a regex over all of them; the three tests build on its matches. regions parses a pack
 * and checks its page images, and expand turns range tokens into concrete names.
 */
package com.evdevel.gdx.core.assets;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The asset files, atlas regions and skin styles that the sources name exist, read with libGDX's own atlas and
 * JSON parsers (no textures are loaded, so no natives are needed).
 */
public class AssetsTest {
	static { com.badlogic.gdx.utils.GdxNativesLoader.disableNativesLoading = true; }

	/**
	 * A relative path, resolved against the working directory, so the tests must run from the
	 * project root.
	 */
	private static final File ASSETS = new File("src/main/assets");
	/** Region names the code builds at run time (HomeScreen, PropertyScreen, WorldMapDialog, FBDialog, item and skill codes, roles). */
	private static final String[][] BUILT_NAMES = {
		{ "public/public.pack", "h00{1-3} p00{2-3} bh00{1-3} bp00{2-3} mrq luyi kelaisiting xueguiwang dj081 {162-166} jn{01-14}"
				+ " zb0{10-13} zb0{20-23} zb0{30-33} zb0{40-43} zb0{50-53} zb0{60-63} zb0{70-73}" },
		{ "home/home.pack", "{16-18} {173-176} 178 {187-190} 192 184 185 195 196 {151-153} 155 156 {80-92} {282-284} {350-353} 355"
				+ " {255-259} {288-290} {242-244} h00{1-3} p00{2-3} m{0-2}" },
		{ "home/c0.pack", "1 2" }, { "home/c1.pack", "1 2" }, { "home/c2.pack", "1 2" },
		{ "home/guan.pack", "{297-316}" }, { "home/bei.pack", "{1-21}" }, { "fight/fight.pack", "jn{01-14}" } };
	/** Style class of the widgets the code builds with a named style. */
	private static final String[][] STYLES = { { "Label", "com.badlogic.gdx.scenes.scene2d.ui.Label$LabelStyle" },
		{ "ImageButton", "com.badlogic.gdx.scenes.scene2d.ui.ImageButton$ImageButtonStyle" },
		{ "TextButton", "com.badlogic.gdx.scenes.scene2d.ui.TextButton$TextButtonStyle" },
		{ "TextImageButton", "com.evdevel.gdx.core.ui.TextImageButton$TextImageButtonStyle" },
		{ "FrameDivision", "com.evdevel.gdx.core.ui.FrameDivision$FrameDivisionStyle" },
		{ "CheckedDivision", "com.evdevel.gdx.core.ui.CheckedDivision$CheckedDivisionStyle" },
		{ "Dialog", "com.badlogic.gdx.scenes.scene2d.ui.Window$WindowStyle" },
		{ "CheckBox", "com.badlogic.gdx.scenes.scene2d.ui.CheckBox$CheckBoxStyle" } };
	/** Label styles passed on as strings: Toast (HeroData power change), DropBlood (Role damage and heal). */
	private static final String LABEL_STYLES_BUILT = "zhanlijia zhanlijian jianxue jiaxue";

	/**
	 * Source path to file text, filled once by the static block.
	 */
	private static final Map<String, String> sources = new HashMap<String, String>();
	static {
		// A read error is rethrown unchecked, failing class initialization, so no test runs on a
		// partial map.
		try {
			read(new File("src/main/java"));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static void read(File f) throws Exception {
		if (f.isDirectory())
			for (File c : f.listFiles())
				read(c);
		else if (f.getName().endsWith(".java"))
			sources.put(f.getPath(), new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8"));
	}

	/**
	 * Returns one array per match across all files: slot 0 is the file path for messages, then the
	 * capture groups, with null where a group did not match.
	 */
	private static List<String[]> find(String regex) {
		List<String[]> found = new ArrayList<String[]>();
		for (Map.Entry<String, String> e : sources.entrySet()) {
			Matcher m = Pattern.compile(regex).matcher(e.getValue());
			while (m.find()) {
				String[] g = new String[m.groupCount() + 1];
				for (int i = 0; i <= m.groupCount(); i++)
					g[i] = i == 0 ? e.getKey() : m.group(i);
				found.add(g);
			}
		}
		return found;
	}

	/**
	 * Collects quoted literals of word characters and slashes that end in a listed extension, such
	 * as "arc/mrq.arc"; paths built at run time or containing dashes are missed.
	 */
	private static Set<String> paths(String extensions) {
		Set<String> paths = new HashSet<String>();
		for (String[] g : find("\"([\\w/]+\\.(?:" + extensions + "))\""))
			paths.add(g[1]);
		return paths;
	}

	/**
	 * Fails if the pack is missing; otherwise parses it without loading textures and returns its
	 * region names.
	 */
	private static Set<String> regions(String pack) {
		FileHandle file = new FileHandle(new File(ASSETS, pack));
		assertTrue(pack, file.exists());
		Set<String> names = new HashSet<String>();
		TextureAtlasData data = new TextureAtlasData(file, file.parent(), false);
		for (TextureAtlasData.Region r : data.getRegions())
			names.add(r.name);
		for (TextureAtlasData.Page p : data.getPages())
			assertPowerOfTwoPng(p.textureFile.file());
		return names;
	}

	/** GLES 1.x draws only power-of-two textures; the size is read from the PNG header. */
	private static void assertPowerOfTwoPng(File png) {
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(png));
			// In the PNG format the 8-byte signature and the IHDR length and type come first, so
			// width and height are the big-endian ints at byte 16.
			in.skipBytes(16);
			int w = in.readInt(), h = in.readInt();
			in.close();
			// A power of two has exactly one set bit: 512 passes, while 600 and 0 fail.
			assertTrue(png + " " + w + "x" + h, Integer.bitCount(w) == 1 && Integer.bitCount(h) == 1);
		} catch (Exception e) {
			fail(png + ": " + e);
		}
	}

	/**
	 * A token ending in {a-b} becomes its prefix plus each number from a to b, zero-padded to the
	 * width of a as written: "jn{01-14}" gives jn01..jn14 and "h00{1-3}" gives h001..h003; other
	 * tokens pass through unchanged.
	 */
	private static List<String> expand(String names) {
		List<String> all = new ArrayList<String>();
		for (String t : names.split(" ")) {
			Matcher m = Pattern.compile("(.*)\\{(\\d+)-(\\d+)\\}").matcher(t);
			if (!m.matches())
				all.add(t);
			else
				for (int i = Integer.parseInt(m.group(2)); i <= Integer.parseInt(m.group(3)); i++)
					all.add(m.group(1) + String.format("%0" + m.group(2).length() + "d", i));
		}
		return all;
	}

	/**
	 * Each asset literal must be a file under ASSETS, and a PNG named directly must also be
	 * power-of-two.
	 */
	@Test
	public void everyAssetPathTheCodeNamesExists() {
		Set<String> paths = paths("pack|png|ogg|fnt|json|txt|arc");
		paths.add("skin/default.atlas");// SkinLoader's atlas for skin/default.json
		for (String p : paths) {
			assertTrue(p, new File(ASSETS, p).isFile());
			if (p.endsWith(".png"))
				assertPowerOfTwoPng(new File(ASSETS, p));
		}
	}

	@Test
	public void everyRegionTheCodeNamesIsInItsAtlas() {
		// LoadObjectAssets.getTextures: a pack fills the field atlas_<file name>, b0..b4 all fill atlas_b
		Map<String, List<String>> fields = new HashMap<String, List<String>>();
		for (String pack : paths("pack")) {
			// Takes the text between the first slash and the last dot: "home/c0.pack" gives c0,
			// hence atlas_c0, while b0..b9 all map to atlas_b.
			String name = pack.substring(pack.indexOf('/') + 1, pack.lastIndexOf('.'));
			String field = name.matches("b\\d") ? "atlas_b" : "atlas_" + name;
			if (!fields.containsKey(field))
				fields.put(field, new ArrayList<String>());
			fields.get(field).add(pack);
		}
		fields.put("atlas_load", java.util.Arrays.asList("load/loading.pack"));// Assets.atlas_load, BaseGame
		Map<String, Set<String>> atlases = new HashMap<String, Set<String>>();
		for (List<String> packs : fields.values())
			for (String pack : packs)
				atlases.put(pack, regions(pack));
		// g[1] is the atlas field and g[2] the literal region, which must be in every pack mapped
		// to that field, so an atlas_b name must be in each b pack.
		for (String[] g : find("(atlas_\\w+)\\s*\\.findRegion\\(\\s*\"([^\"]*)\"\\s*\\)")) {
			assertTrue(g[0] + ": " + g[1], fields.containsKey(g[1]));
			for (String pack : fields.get(g[1]))
				assertTrue(g[0] + ": " + pack + " " + g[2], atlases.get(pack).contains(g[2]));
		}
		// A literal getImageName result must be a public/public.pack region, so n001 must exist
		// there as well as in atlas_npc.
		for (String[] g : find("getImageName\\(\\)\\s*\\{\\s*return\\s*\"(\\w+)\""))// NPC portraits (MissionDialog)
			assertTrue(g[0] + ": " + g[1], atlases.get("public/public.pack").contains(g[1]));
		// Each BUILT_NAMES pack must also appear as a literal in the sources, or atlases has no
		// entry for it and the lookup throws.
		for (String[] built : BUILT_NAMES)
			for (String name : expand(built[1]))
				assertTrue(built[0] + " " + name, atlases.get(built[0]).contains(name));
	}

	@Test
	public void everyStyleTheCodeNamesIsInTheSkin() throws Exception {
		JsonValue skin = new JsonReader().parse(new FileHandle(new File(ASSETS, "skin/default.json")));
		Set<String> skinRegions = regions("skin/default.atlas");
		Map<String, Set<String>> resources = new HashMap<String, Set<String>>();
		// Top-level keys are class names that Class.forName must resolve; their child keys are
		// resource names, such as default.
		for (JsonValue type = skin.child(); type != null; type = type.next()) {
			Class.forName(type.name());
			resources.put(type.name(), new HashSet<String>());
			for (JsonValue style = type.child(); style != null; style = style.next())
				resources.get(type.name()).add(style.name());
		}
		Set<String> drawables = new HashSet<String>(skinRegions);
		for (Set<String> names : resources.values())
			drawables.addAll(names);// named drawables (e.g. TintedDrawable) are resources too
		// every field of every style exists in its class and names a resource of the field's type
		for (JsonValue type = skin.child(); type != null; type = type.next()) {
			if (type.name().equals(BitmapFont.class.getName()))
				continue;// a font names its file, checked below
			for (JsonValue style = type.child(); style != null; style = style.next())
				for (JsonValue v = style.child(); v != null; v = v.next()) {
					// Finds the key as a field of the style class or of a superclass, or fails
					// naming the class.
					Class<?> f = field(Class.forName(type.name()), v.name()).getType();
					String at = type.name() + " " + style.name() + "." + v.name();
					// Non-string values and String fields hold no reference to another resource,
					// so they are skipped.
					if (!v.isString() || f == String.class)
						continue;
					// Font and Color fields must name a resource of that exact type; any other
					// field must name a drawable.
					if (f == BitmapFont.class)
						assertTrue(at, has(resources, BitmapFont.class.getName(), v.asString()));
					else if (f == Color.class)
						assertTrue(at, has(resources, Color.class.getName(), v.asString()));
					else
						assertTrue(at, drawables.contains(v.asString()));
				}
		}
		for (JsonValue font = skin.get(BitmapFont.class.getName()).child(); font != null; font = font.next())
			assertTrue(font.name(), new File(ASSETS, "skin/" + font.getString("file")).isFile());
		// styles named by widget constructors and skin.get, and resources read directly
		Map<String, String> styleOf = new HashMap<String, String>();
		for (String[] s : STYLES)
			styleOf.put(s[0], s[1]);
		// Matches new X(..., skin, "name" within one statement and before any nested new; a class
		// listed in STYLES needs that style in its own class, while any other class needs it in
		// some *Style class.
		for (String[] g : find("new (\\w+)\\((?:(?!new )[^;])*?skin\\s*,\\s*\"([\\w-]+)\"")) {
			String cls = styleOf.get(g[1]);
			assertTrue(g[0] + ": " + g[1] + " " + g[2], cls == null ? anyHas(resources, g[2]) : has(resources, cls, g[2]));
		}
		for (String[] g : find("skin\\s*,\\s*\"([\\w-]+)\"|skin\\.get\\(\\s*\"([\\w-]+)\""))
			assertTrue(g[0] + ": " + g[1] + g[2], anyHas(resources, g[1] != null ? g[1] : g[2]));
		for (String name : LABEL_STYLES_BUILT.split(" "))
			assertTrue(name, has(resources, styleOf.get("Label"), name));
		// Skipping names that contain ImageButton leaves out TextImageButtonStyle as well as
		// ImageButtonStyle from the default check.
		for (String cls : styleOf.values())
			if (!cls.contains("ImageButton"))
				assertTrue(cls + " default", has(resources, cls, "default"));
		// getRegion must hit a skin atlas region, getDrawable a region or named resource, and
		// getColor and getFont a resource of that type.
		for (String[] g : find("skin\\.get(Region|Drawable|Color|Font)\\(\\s*\"([\\w-]+)\""))
			assertTrue(g[0] + ": " + g[2], g[1].equals("Color") ? has(resources, Color.class.getName(), g[2])
					: g[1].equals("Font") ? has(resources, BitmapFont.class.getName(), g[2])
					: g[1].equals("Region") ? skinRegions.contains(g[2]) : drawables.contains(g[2]));
	}

	private static boolean has(Map<String, Set<String>> resources, String cls, String name) {
		return resources.containsKey(cls) && resources.get(cls).contains(name);
	}

	/**
	 * Only classes whose names end in Style count, so a name found only among colors or fonts does
	 * not satisfy it.
	 */
	private static boolean anyHas(Map<String, Set<String>> resources, String name) {
		for (Map.Entry<String, Set<String>> e : resources.entrySet())
			if (e.getKey().endsWith("Style") && e.getValue().contains(name))
				return true;
		return false;
	}

	/**
	 * Walks declared fields, private ones included, up through the superclasses; the nearest
	 * declaration wins.
	 */
	private static Field field(Class<?> cls, String name) {
		for (Class<?> c = cls; c != null; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (f.getName().equals(name))
					return f;
		throw new AssertionError(cls.getName() + " has no field " + name);
	}
}
