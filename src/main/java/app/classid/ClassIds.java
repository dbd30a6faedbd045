package app.classid;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class ClassIds {
    /**
     * Built once when the class loads; the getter always returns this instance.
     */
    public static final FqName javaLangClassId = new FqName("java.lang.Class");

    public static final FqName getJavaLangClassId() {
        return javaLangClassId;
    }
}
