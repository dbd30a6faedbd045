package app.classid;

public abstract class ClassIds {
    /**
     * Built once when the class loads; the getter always returns this instance.
     */
    public static final hi.QualifiedName javaLangClassId = new hi.QualifiedName("java.lang.Class");

    public static final hi.QualifiedName getJavaLangClassId() {
        return javaLangClassId;
    }
}
