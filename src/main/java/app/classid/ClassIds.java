/*
 * Holds one FqName for java.lang.Class, built once at class load and returned by the getter.
 */
package app.classid;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class ClassIds {
    public static final FqName javaLangClassFqName = new FqName("java.lang.Class");

    public static final FqName getJavaLangClassFqName() {
        return javaLangClassFqName;
    }
}
