// Stand-in for ARouter (com.alibaba:arouter-api), whose served build needs the support library and
// reads routes out of dex files. Routes come from the app's @Route classes (LogisticsCenter); a
// navigation starts the activity with the postcard's extras, or returns a new fragment with them as
// arguments, or the one instance of a provider. inject runs <Class>$$ARouter$$Autowired.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.ISyringe;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static Context context;
    private static boolean log;
    private final Map<Class<?>, Object> providers = new HashMap<>();

    public static void init(Application application) {
        context = application;
        LogisticsCenter.routes();
    }

    public static ARouter getInstance() { return INSTANCE; }
    public static synchronized void openLog() { log = true; }
    /**
     * Does nothing here, unlike ARouter, which turns on its debug mode.
     */
    public static synchronized void openDebug() { }

    /**
     * Takes any path without a check, unlike ARouter, which throws on an empty path.
     */
    public Postcard build(String path) { return new Postcard(path, null); }

    public Postcard build(Uri uri) {
        Postcard postcard = new Postcard(uri.getPath(), uri);
        // Every query parameter goes into the extras as a string, whereas ARouter converts only
        // the parameters its route declares, to their field types.
        for (String name : uri.getQueryParameterNames()) postcard.withString(name, uri.getQueryParameter(name));
        return postcard;
    }

    /** Runs the injector that the annotation processor wrote for the object's class and its superclasses. */
    public void inject(Object thiz) {
        for (Class<?> c = thiz.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                ((ISyringe) Class.forName(c.getName() + "$$ARouter$$Autowired", true, c.getClassLoader())
                        .getDeclaredConstructor().newInstance()).inject(thiz);
            } catch (ClassNotFoundException e) {
                // With no generated injector, the fields are set here by reflection straight from
                // the extras, with no type conversion, whereas ARouter injects nothing in that
                // case.
                injectFields(thiz, c);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // What the processor's injector does, for a class that has no injector in the tree.
    private static void injectFields(Object thiz, Class<?> c) {
        Bundle extras = thiz instanceof Activity ? ((Activity) thiz).getIntent().getExtras()
                : thiz instanceof androidx.fragment.app.Fragment ? ((androidx.fragment.app.Fragment) thiz).getArguments() : null;
        if (extras == null) return;
        for (Field f : c.getDeclaredFields()) {
            Autowired a = f.getAnnotation(Autowired.class);
            if (a == null) continue;
            String key = a.name().isEmpty() ? f.getName() : a.name();
            Object value = extras.get(key);
            if (value == null) continue;
            try {
                f.setAccessible(true);
                f.set(thiz, value);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                if (log) Log.w("ARouter", "cannot inject " + key + " into " + c.getName(), e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        for (Class<?> c : LogisticsCenter.routes().values()) {
            if (service.isAssignableFrom(c)) return (T) provider(c);
        }
        return null;
    }

    private synchronized Object provider(Class<?> c) {
        Object p = providers.get(c);
        if (p == null) {
            try {
                p = c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            ((IProvider) p).init(context);
            providers.put(c, p);
        }
        return p;
    }

    public Object navigation(Context mContext, Postcard postcard, int requestCode, NavigationCallback callback) {
        try {
            LogisticsCenter.completion(postcard);
        } catch (RuntimeException e) {
            if (log) Log.w("ARouter", e.getMessage());
            if (callback != null) callback.onLost(postcard);
            return null;
        }
        // No interceptors run, so onInterrupt is never called, unlike ARouter, which passes a
        // navigation through its interceptors first.
        if (callback != null) callback.onFound(postcard);
        Class<?> dest = postcard.getDestination();
        Context ctx = mContext == null ? context : mContext;
        Object result = null;
        if (Activity.class.isAssignableFrom(dest)) {
            Intent intent = new Intent(ctx, dest);
            intent.putExtras(postcard.getExtras());
            if (postcard.getFlags() != 0) intent.setFlags(postcard.getFlags());
            if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (requestCode >= 0 && ctx instanceof Activity) {
                ((Activity) ctx).startActivityForResult(intent, requestCode);
            } else {
                ctx.startActivity(intent);
            }
        } else if (IProvider.class.isAssignableFrom(dest)) {
            result = provider(dest);
        } else {
            try {
                result = dest.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("ARouter: cannot make " + dest.getName(), e);
            }
            if (result instanceof androidx.fragment.app.Fragment) {
                ((androidx.fragment.app.Fragment) result).setArguments(postcard.getExtras());
            } else if (result instanceof android.app.Fragment) {
                ((android.app.Fragment) result).setArguments(postcard.getExtras());
            }
        }
        if (callback != null) callback.onArrival(postcard);
        return result;
    }
}
