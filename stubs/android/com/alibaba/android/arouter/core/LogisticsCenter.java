// Stand-in for ARouter's LogisticsCenter: the route table. The served ARouter reads its generated
// route groups out of the app's dex files; here the class path folders (the one that holds the app
// first) are scanned for classes carrying @Route, once, and each path is mapped to its class.
package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public class LogisticsCenter {
    private static final byte[] MARK = "Lcom/alibaba/android/arouter/facade/annotation/Route;".getBytes(StandardCharsets.UTF_8);
    private static Map<String, Class<?>> routes;

    public static synchronized Map<String, Class<?>> routes() {
        if (routes == null) {
            routes = new HashMap<>();
            ClassLoader loader = LogisticsCenter.class.getClassLoader();
            String self = LogisticsCenter.class.getName().replace('.', '/') + ".class";
            URL url = loader.getResource(self);
            try {
                Set<Path> roots = new LinkedHashSet<>();
                if (url != null && "file".equals(url.getProtocol())) {
                    Path root = Paths.get(url.toURI());
                    for (int i = 0; i < self.split("/").length; i++) root = root.getParent();
                    roots.add(root);
                }
                // the other folders of the class path (the tests' classes, for one)
                for (URL u : Collections.list(loader.getResources(""))) {
                    if ("file".equals(u.getProtocol())) roots.add(Paths.get(u.toURI()));
                }
                for (Path base : roots) {
                    try (Stream<Path> files = Files.walk(base)) {
                        for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                            if (marked(Files.readAllBytes(p))) add(loader, base.relativize(p).toString().replace(File.separatorChar, '/'));
                        }
                    }
                }
                if (url != null && "jar".equals(url.getProtocol())) {
                    String file = url.getPath().substring(5, url.getPath().indexOf("!/"));
                    try (JarFile jar = new JarFile(file)) {
                        for (JarEntry e : Collections.list(jar.entries())) {
                            if (!e.getName().endsWith(".class")) continue;
                            try (InputStream in = jar.getInputStream(e)) {
                                if (marked(in.readAllBytes())) add(loader, e.getName());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("ARouter: cannot read routes", e);
            }
        }
        return routes;
    }

    private static boolean marked(byte[] b) {
        outer:
        for (int i = 0; i + MARK.length <= b.length; i++) {
            for (int j = 0; j < MARK.length; j++) if (b[i + j] != MARK[j]) continue outer;
            return true;
        }
        return false;
    }

    private static void add(ClassLoader loader, String file) {
        try {
            Class<?> c = Class.forName(file.substring(0, file.length() - 6).replace('/', '.'), false, loader);
            Route r = c.getAnnotation(Route.class);
            if (r != null) routes.put(r.path(), c);
        } catch (Throwable ignored) {
            // a class that cannot be loaded here is no route
        }
    }

    /** Fills the postcard's destination; throws when no class is routed at its path. */
    public static synchronized void completion(Postcard postcard) {
        Class<?> c = routes().get(postcard.getPath());
        if (c == null) throw new RuntimeException("There is no route match the path [" + postcard.getPath() + "]");
        postcard.setDestination(c);
    }
}
