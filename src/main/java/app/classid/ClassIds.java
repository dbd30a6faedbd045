package app.classid;

public abstract class ClassIds {
    /**
     * Built once when the class loads; the getter always returns this instance.
     */
    public static final kotlin.reflect.jvm.internal.impl.name.FqName javaLangClassId = new kotlin.reflect.jvm.internal.impl.name.FqName("java.lang.Class");

    public static final kotlin.reflect.jvm.internal.impl.name.FqName getJavaLangClassId() {
        return javaLangClassId;
    }
}
