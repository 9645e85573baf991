package defpackage

/**
 * Registers TypeModel items under the DEFAULT share-icon kind with no extra behaviour.
 */
class TypeAdapterFactory : ItemAdapterDelegate<TypeModel>(
    modelType = TypeModel::class,
    itemType = ShareIcons.Kind.DEFAULT,
)
