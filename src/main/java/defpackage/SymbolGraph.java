/*
 * Declares the queries a type checker runs over its type representations. They classify types as
 * flexible, captured, dynamic, error, stub or nothing, read nullability and build nullable or
 * definitely-not-null variants. They also walk constructors, parameters, arguments and supertypes,
 * and capture or intersect types. Parameters and results marked NeverNull must not be null.
 * Callers must null-check every MaybeNull result.
 */
package defpackage;

import java.util.Collection;
import java.util.List;

public interface SymbolGraph extends Graph {

  @NeverNull TypeConstructor typeConstructor(@NeverNull SimpleType type);

  boolean isMarkedNullable(@NeverNull SimpleType type);

  /**
   * Keeps the SimpleType type, while typeWithNullability and withMarkedNullability take and return
   * TypeRef.
   */
  @NeverNull SimpleType withNullability(@NeverNull SimpleType type, boolean nullable);

  /**
   * Like asCapturedType, asFlexibleType, asNotNullType and asDynamicType, the result is MaybeNull
   * and must be checked; asTypeArgument, by contrast, never returns null.
   */
  @MaybeNull SimpleType asSimpleType(@NeverNull TypeRef type);

  /**
   * lowerBound and upperBound require a FlexibleType, while lowerBoundIfFlexible and
   * upperBoundIfFlexible accept any TypeRef.
   */
  @NeverNull SimpleType lowerBound(@NeverNull FlexibleType type);

  @MaybeNull CapturedType asCapturedType(@NeverNull RigidType type);

  boolean isStarProjection(@NeverNull TypeArgument argument);

  @NeverNull SimpleType upperBound(@NeverNull FlexibleType type);

  boolean isError(@NeverNull TypeRef type);

  @NeverNull List<TypeRef> upperBounds(@NeverNull TypeParameter parameter);

  @MaybeNull SimpleType captureFromArguments(@NeverNull SimpleType type, @NeverNull CaptureStatus status);

  @NeverNull CapturedTypeConstructor capturedTypeConstructor(@NeverNull CapturedType type);

  @NeverNull Variance argumentVariance(@NeverNull TypeArgument argument);

  boolean isNullableType(@NeverNull TypeRef type);

  boolean isStubType(@NeverNull SimpleType type);

  @MaybeNull FlexibleType asFlexibleType(@NeverNull TypeRef type);

  /**
   * Has no null result to report a bad index, unlike argumentOrNull, which may return null.
   */
  @NeverNull TypeArgument argumentAt(@NeverNull TypeRef type, int index);

  @NeverNull Collection<TypeRef> possibleIntegerTypes(@NeverNull SimpleType type);

  @NeverNull TypeRef typeWithNullability(@NeverNull TypeRef type, boolean nullable);

  @NeverNull SimpleType lowerBoundIfFlexible(@NeverNull TypeRef type);

  boolean isOldCapturedType(@NeverNull CapturedType type);

  boolean isDynamicType(@NeverNull TypeRef type);

  boolean isSingleClassifierType(@NeverNull SimpleType type);

  boolean isIntersection(@NeverNull TypeConstructor constructor);

  @NeverNull TypeRef makeDefinitelyNotNull(@NeverNull TypeRef type);

  boolean isPrimitiveType(@NeverNull SimpleType type);

  @NeverNull RigidType originalOf(@NeverNull NotNullType type);

  boolean isStubTypeForInference(@NeverNull SimpleType type);

  boolean isDenotable(@NeverNull TypeConstructor constructor);

  boolean isClassConstructor(@NeverNull TypeConstructor constructor);

  boolean hasFlexibleNullability(@NeverNull TypeRef type);

  @NeverNull TypeArgumentList argumentsOf(@NeverNull SimpleType type);

  /**
   * Combines any number of TypeRef subtypes into one non-null TypeRef.
   */
  @NeverNull TypeRef intersectTypes(@NeverNull Collection<? extends TypeRef> types);

  @NeverNull RigidType originalIfNotNull(@NeverNull SimpleType type);

  boolean isIntegerLiteralConstructor(@NeverNull TypeConstructor constructor);

  @NeverNull TypeRef withMarkedNullability(@NeverNull TypeRef type, boolean nullable);

  @NeverNull Collection<TypeRef> supertypes(@NeverNull TypeConstructor constructor);

  @NeverNull TypeConstructor constructorOf(@NeverNull TypeRef type);

  @NeverNull List<TypeParameter> parameters(@NeverNull TypeConstructor constructor);

  boolean isProjectionNotNull(@NeverNull CapturedType type);

  boolean isNothing(@NeverNull TypeRef type);

  @NeverNull Variance parameterVariance(@NeverNull TypeParameter parameter);

  /**
   * Counts parameters on a constructor; argumentCount and argumentsCount count arguments on a list
   * and on a type.
   */
  int parametersCount(@NeverNull TypeConstructor constructor);

  int argumentCount(@NeverNull TypeArgumentList arguments);

  boolean isFlexibleNothing(@NeverNull TypeRef type);

  @NeverNull TypeArgument argumentOf(@NeverNull TypeArgumentList arguments, int index);

  @NeverNull List<TypeArgument> arguments(@NeverNull TypeRef type);

  boolean isNothingConstructor(@NeverNull TypeConstructor constructor);

  boolean isCapturedDynamic(@NeverNull TypeRef type);

  boolean isUninferredParameter(@NeverNull TypeRef type);

  @NeverNull CaptureStatus captureStatus(@NeverNull CapturedType type);

  @MaybeNull TypeParameter parameterOf(@NeverNull TypeVariable variable);

  boolean isEqualConstructors(@NeverNull TypeConstructor first, @NeverNull TypeConstructor second);

  @NeverNull TypeArgument asTypeArgument(@NeverNull TypeRef type);

  @NeverNull TypeCheckerState.SupertypesPolicy substitutionSupertypePolicy(@NeverNull SimpleType type);

  boolean isRigidMarkedNullable(@NeverNull RigidType type);

  /**
   * Works directly on a TypeRef, whereas argumentCount needs an already extracted
   * TypeArgumentList.
   */
  int argumentsCount(@NeverNull TypeRef type);

  boolean isMarkedNullableType(@NeverNull TypeRef type);

  boolean isClassType(@NeverNull SimpleType type);

  @MaybeNull TypeRef lowerType(@NeverNull CapturedType type);

  @MaybeNull TypeParameter typeParameterClassifier(@NeverNull TypeConstructor constructor);

  boolean isTypeVariableType(@NeverNull TypeRef type);

  @NeverNull SimpleType upperBoundIfFlexible(@NeverNull TypeRef type);

  boolean isFlexible(@NeverNull TypeRef type);

  boolean isAnyConstructor(@NeverNull TypeConstructor constructor);

  @MaybeNull NotNullType asNotNullType(@NeverNull SimpleType type);

  @MaybeNull CapturedType capturedTypeOf(@NeverNull SimpleType type);

  /**
   * The list itself is MaybeNull, so null must be handled apart from an empty list.
   */
  @MaybeNull List<RigidType> correspondingSupertypes(@NeverNull SimpleType type, @NeverNull TypeConstructor constructor);

  boolean isSimpleType(@NeverNull TypeRef type);

  @NeverNull TypeParameter parameterAt(@NeverNull TypeConstructor constructor, int index);

  @MaybeNull TypeRef typeOf(@NeverNull TypeArgument argument);

  @MaybeNull DynamicType asDynamicType(@NeverNull FlexibleType type);

  @NeverNull TypeArgument projection(@NeverNull CapturedTypeConstructor constructor);

  /**
   * selfConstructor is the only nullable parameter in this interface.
   */
  boolean hasRecursiveBounds(@NeverNull TypeParameter parameter, @MaybeNull TypeConstructor selfConstructor);

  boolean isFinalClassConstructor(@NeverNull TypeConstructor constructor);

  @MaybeNull TypeArgument argumentOrNull(@NeverNull SimpleType type, int index);
}
