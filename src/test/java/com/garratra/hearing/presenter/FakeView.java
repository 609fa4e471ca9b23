/*
 * Records calls made through a dynamic proxy of a contract view interface, so presenters can be
 * tested without real screens. of() builds the proxy, invoke files each call's arguments under the
 * method name, and called and last let tests poll for and read those calls.
 */
package com.garratra.hearing.presenter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A contract view for the tests: every view method (all void) is recorded by name. */
final class FakeView implements InvocationHandler {
    /**
     * Keyed by method name only, so overloaded methods share one list, kept in call order.
     */
    final Map<String, List<Object[]>> calls = new HashMap<>();

    static <V> V of(Class<V> contractView, FakeView recorder) {
        return contractView.cast(Proxy.newProxyInstance(contractView.getClassLoader(),
                new Class<?>[] {contractView}, recorder));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Object's own methods are answered here and not recorded: equals by identity, hashCode by
        // identity hash, and toString with a fixed label.
        if (method.getDeclaringClass() == Object.class) {
            return method.getName().equals("equals") ? proxy == args[0]
                    : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "FakeView";
        }
        calls.computeIfAbsent(method.getName(), k -> new ArrayList<>())
                .add(args == null ? new Object[0] : args);
        return null;
    }

    boolean called(String name) {
        return calls.containsKey(name);
    }

    /** The arguments of the latest call of name. */
    Object[] last(String name) {
        List<Object[]> list = calls.get(name);
        // Throws NullPointerException if name was never called, so callers check called() or await
        // it first.
        return list.get(list.size() - 1);
    }
}
