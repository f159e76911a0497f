package com.evdevel.gdx.core.editor;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.lang.reflect.Proxy;

/** For tests that build roles and animations without libGDX natives: internal files are the shipped assets. */
public class ShippedAssets {
	public static void install() {
		com.badlogic.gdx.utils.GdxNativesLoader.disableNativesLoading = true;
		// Singleton (the cache of ArcticAction.load) reads its preferences from Gdx.app; they are never used here.
		Gdx.app = (Application) Proxy.newProxyInstance(ShippedAssets.class.getClassLoader(),
				new Class<?>[] { Application.class }, (proxy, method, args) -> null);
		Gdx.files = (Files) Proxy.newProxyInstance(ShippedAssets.class.getClassLoader(),
				new Class<?>[] { Files.class }, (proxy, method, args) -> method.getName().equals("internal")
						? new FileHandle(new File("src/main/assets", (String) args[0])) : null);
	}
}
