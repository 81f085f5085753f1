/*
 * Stand-in for the renamed AspectJ Factory that the woven code names: hands each call on to
 * aspectjrt's Factory and gives its results the renamed types.
 */
package c.a.a.b;

import org.aspectj.lang.Signature;
import org.aspectj.lang.a_2;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

public final class b_2 {
    private final Factory mFactory;

    public b_2(String file, Class<?> type) {
        mFactory = new Factory(file, type);
    }

    public Signature a(String modifiers, String name, String declaringType, String paramTypes,
                       String paramNames, String exceptionTypes, String returnType) {
        return mFactory.makeMethodSig(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public a_2.a_3 a(String kind, Signature signature, int line) {
        return as(a_2.a_3.class, mFactory.makeSJP(kind, signature, line));
    }

    public static a_2 a(a_2.a_3 site, Object self, Object target, Object arg) {
        return as(a_2.class, Factory.makeJP(site, self, target, arg));
    }

    private static <T> T as(Class<T> type, Object real) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            try {
                return method.invoke(real, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }));
    }
}
