package app.metadata;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Annotation;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Class;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Constructor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$EnumEntry;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Function;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Package;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Property;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ValueParameter;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;
import kotlin.reflect.jvm.internal.impl.protobuf.d_2;

/**
 * Extension fields attached to metadata messages. Each names its containing message, a field
 * number, a wire type and a Java class. A field is identified by its containing message and number
 * together, so a number must not repeat within one message. It must also stay fixed, or data
 * already written is read under the wrong field.
 */
public abstract class MetadataExtensions {
    
    /**
     * Package field 151 holds an INT32 read as Integer.
     */
    public static final GeneratedMessageLite.e_2 packageExtension =
            GeneratedMessageLite.o(
                    ProtoBuf$Package.L(), 0, null,
                    null,
                    151,
                    WireFormat.FieldType.INT32,
                    Integer.class);
    
    /**
     * Annotation fields use number 150 on each containing message. Reusing 150 on different
     * messages does not clash, because each pairs with its own containing message.
     */
    public static final GeneratedMessageLite.e_2 classAnnotation =
            GeneratedMessageLite.n(
                    ProtoBuf$Class.z0(),
                    ProtoBuf$Annotation.A(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf$Annotation.class);
    
    public static final GeneratedMessageLite.e_2 constructorAnnotation =
            GeneratedMessageLite.n(
                    ProtoBuf$Constructor.I(),
                    ProtoBuf$Annotation.A(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf$Annotation.class);
    
    public static final GeneratedMessageLite.e_2 functionAnnotation =
            GeneratedMessageLite.n(
                    ProtoBuf$Function.b0(),
                    ProtoBuf$Annotation.A(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf$Annotation.class);
    
    /**
     * Property carries four numbers here: 150 for annotations, 151 for a compile-time value, and
     * 152 and 153 for getter and setter annotations. Another Property field needs a number outside
     * 150 to 153.
     */
    public static final GeneratedMessageLite.e_2 propertyAnnotation =
            GeneratedMessageLite.n(
                    ProtoBuf$Property.Z(),
                    ProtoBuf$Annotation.A(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf$Annotation.class);
    
    public static final GeneratedMessageLite.e_2 propertyGetterAnnotation =
            GeneratedMessageLite.n(
                    ProtoBuf$Property.Z(),
                    ProtoBuf$Annotation.A(),
                    null,
                    152,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf$Annotation.class);
    
    public static final GeneratedMessageLite.e_2 propertySetterAnnotation =
            GeneratedMessageLite.n(
                    ProtoBuf$Property.Z(),
                    ProtoBuf$Annotation.A(),
                    null,
                    153,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf$Annotation.class);
    
    /**
     * This holds an Argument.Value message rather than an Annotation. It is built through
     * GeneratedMessageLite.o, like packageExtension.
     */
    public static final GeneratedMessageLite.e_2 compileTimeValue =
            GeneratedMessageLite.o(
                    ProtoBuf$Property.Z(),
                    ProtoBuf$Annotation.Argument.Value.M(),
                    ProtoBuf$Annotation.Argument.Value.M(),
                    null,
                    151,
                    WireFormat.FieldType.MESSAGE,
                    ProtoBuf$Annotation.Argument.Value.class);
    
    public static final GeneratedMessageLite.e_2 enumEntryAnnotation =
            GeneratedMessageLite.n(
                    ProtoBuf$EnumEntry.E(),
                    ProtoBuf$Annotation.A(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf$Annotation.class);
    
    public static final GeneratedMessageLite.e_2 parameterAnnotation =
            GeneratedMessageLite.n(
                    ProtoBuf$ValueParameter.J(),
                    ProtoBuf$Annotation.A(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf$Annotation.class);
    
    public static final GeneratedMessageLite.e_2 typeAnnotation =
            GeneratedMessageLite.n(
                    ProtoBuf$Type.Y(),
                    ProtoBuf$Annotation.A(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf$Annotation.class);
    
    public static final GeneratedMessageLite.e_2 typeParameterAnnotation =
            GeneratedMessageLite.n(
                    ProtoBuf$TypeParameter.L(),
                    ProtoBuf$Annotation.A(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf$Annotation.class);
    
    /**
     * Adds all twelve fields in declaration order. A field declared above but not listed here is
     * not registered by this method, so each new one needs its own line.
     */
    public static void registerAllExtensions(d_2 registry) {
        registry.a(packageExtension);
        registry.a(classAnnotation);
        registry.a(constructorAnnotation);
        registry.a(functionAnnotation);
        registry.a(propertyAnnotation);
        registry.a(propertyGetterAnnotation);
        registry.a(propertySetterAnnotation);
        registry.a(compileTimeValue);
        registry.a(enumEntryAnnotation);
        registry.a(parameterAnnotation);
        registry.a(typeAnnotation);
        registry.a(typeParameterAnnotation);
    }
}
