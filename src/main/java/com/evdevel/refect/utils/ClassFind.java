/*
 * Lists the classes directly inside one package, from every classpath location that holds it. Both
 * directories and jar files are read.
 */
package com.evdevel.refect.utils;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 在类路径(目录或jar)中找出一个包下的所有类
 */
public class ClassFind {
	public static Set<Class<?>> getClasses(String packageName) {
		Set<Class<?>> classes = new LinkedHashSet<Class<?>>();
		String path = packageName.replace('.', '/');
		// Uses the thread's context class loader to find resources and load classes.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		try {
			Enumeration<URL> urls = loader.getResources(path);
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				if ("file".equals(url.getProtocol())) {
					// Decoding turns escapes such as %20 back into characters; listFiles gives
					// null when the path is not a directory.
					File[] files = new File(URLDecoder.decode(url.getFile(), "UTF-8")).listFiles();
					// Subdirectory names lack ".class", so add skips them and subpackages are not
					// scanned.
					for (File file : files == null ? new File[0] : files) {
						add(classes, loader, packageName + "." + file.getName());
					}
				} else if ("jar".equals(url.getProtocol())) {
					JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
					Enumeration<JarEntry> entries = jar.entries();
					while (entries.hasMoreElements()) {
						String name = entries.nextElement().getName();
						// With path "a/b", "a/b/C.class" passes and "a/b/c/D.class" fails, because
						// a slash follows index 4.
						if (name.startsWith(path + "/") && name.indexOf('/', path.length() + 1) < 0) {
							add(classes, loader, name.replace('/', '.'));
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return classes;
	}

	private static void add(Set<Class<?>> classes, ClassLoader loader, String fileName) throws ClassNotFoundException {
		if (fileName.endsWith(".class")) {
			// Strips the six characters of ".class"; initialize false means no static initializer
			// runs.
			classes.add(Class.forName(fileName.substring(0, fileName.length() - 6), false, loader));
		}
	}
}
