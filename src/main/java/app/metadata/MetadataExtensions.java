/*
 * Defines twelve protobuf extension descriptors that attach extra fields to Kotlin metadata
 * messages: package, class, constructor, function, property, enum entry, value parameter, type and
 * type parameter. Each descriptor is built once at class initialization through
 * GeneratedMessageLite's singular or repeated factory. That call fixes the containing message, the
 * default, the field number and the wire type. registerAllExtensions puts all twelve into an
 * ExtensionRegistryLite. A parser recognizes these fields only if the registry it is given has had
 * that method called first, so the call must happen before parsing.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

public abstract class MetadataExtensions {
    
    /**
     * Singular INT32 extension on ProtoBuf.Package at field number 151 with default 0. The two
     * nulls fill the message-default and enum-map slots, which an int field does not use.
     */
    public static final GeneratedMessageLite.GeneratedExtension packageExtension =
            GeneratedMessageLite.newSingularGeneratedExtension(
                    ProtoBuf.Package.getDefaultInstance(), 0, null,
                    null,
                    151,
                    WireFormat.FieldType.INT32,
                    Integer.class);
    
    /**
     * Repeated Annotation messages on ProtoBuf.Class at number 150, with packing off (false),
     * since packed encoding applies only to primitive types. Number 150 recurs on other containers
     * below; this is allowed because an extension number only has to be unique within its
     * containing message.
     */
    public static final GeneratedMessageLite.GeneratedExtension classAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoBuf.Class.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf.Annotation.class);
    
    /**
     * Same layout as classAnnotation, but attached to ProtoBuf.Constructor.
     */
    public static final GeneratedMessageLite.GeneratedExtension constructorAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoBuf.Constructor.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf.Annotation.class);
    
    /**
     * Same layout as classAnnotation, but attached to ProtoBuf.Function.
     */
    public static final GeneratedMessageLite.GeneratedExtension functionAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoBuf.Function.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf.Annotation.class);
    
    /**
     * ProtoBuf.Property carries four extensions: this one at 150, compileTimeValue at 151, the
     * getter list at 152 and the setter list at 153. They must keep distinct numbers, because the
     * registry keys each extension by its containing type and number.
     */
    public static final GeneratedMessageLite.GeneratedExtension propertyAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoBuf.Property.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf.Annotation.class);
    
    /**
     * Annotations for the property's getter are kept apart from the property's own list by using
     * number 152 instead of 150.
     */
    public static final GeneratedMessageLite.GeneratedExtension propertyGetterAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoBuf.Property.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(),
                    null,
                    152,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf.Annotation.class);
    
    /**
     * The setter's annotations use number 153, the last of the four numbers taken on Property.
     */
    public static final GeneratedMessageLite.GeneratedExtension propertySetterAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoBuf.Property.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(),
                    null,
                    153,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf.Annotation.class);
    
    /**
     * This holds an Argument.Value message rather than an Annotation. It is built through
     * GeneratedMessageLite.newSingularGeneratedExtension, like packageExtension.
     */
    public static final GeneratedMessageLite.GeneratedExtension compileTimeValue =
            GeneratedMessageLite.newSingularGeneratedExtension(
                    ProtoBuf.Property.getDefaultInstance(),
                    ProtoBuf.Annotation.Argument.Value.getDefaultInstance(),
                    ProtoBuf.Annotation.Argument.Value.getDefaultInstance(),
                    null,
                    151,
                    WireFormat.FieldType.MESSAGE,
                    ProtoBuf.Annotation.Argument.Value.class);
    
    /**
     * Attaches Annotation lists to ProtoBuf.EnumEntry at number 150.
     */
    public static final GeneratedMessageLite.GeneratedExtension enumEntryAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoBuf.EnumEntry.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf.Annotation.class);
    
    /**
     * Attaches Annotation lists to ProtoBuf.ValueParameter, again at number 150.
     */
    public static final GeneratedMessageLite.GeneratedExtension parameterAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoBuf.ValueParameter.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf.Annotation.class);
    
    /**
     * Attaches Annotation lists to ProtoBuf.Type, reusing number 150 like the declaration-level
     * extensions.
     */
    public static final GeneratedMessageLite.GeneratedExtension typeAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoBuf.Type.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf.Annotation.class);
    
    /**
     * Attaches Annotation lists to ProtoBuf.TypeParameter at number 150.
     */
    public static final GeneratedMessageLite.GeneratedExtension typeParameterAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoBuf.TypeParameter.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf.Annotation.class);
    
    /**
     * Adds every descriptor above to the given registry, so a new extension is only recognized
     * during parsing once it is also added here. A null registry throws NullPointerException at
     * the first add.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        // The order of these calls does not affect lookups, because each containing-type and
        // number pair below is distinct.
        registry.add(packageExtension);
        registry.add(classAnnotation);
        registry.add(constructorAnnotation);
        registry.add(functionAnnotation);
        registry.add(propertyAnnotation);
        registry.add(propertyGetterAnnotation);
        registry.add(propertySetterAnnotation);
        registry.add(compileTimeValue);
        registry.add(enumEntryAnnotation);
        registry.add(parameterAnnotation);
        registry.add(typeAnnotation);
        registry.add(typeParameterAnnotation);
    }
}
