package defpackage

import kotlin.reflect.KClass
import androidx.room.OnConflictStrategy

/**
 * Marks an insert method.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
public annotation class EntityInsert(
    /**
     * The entity class the insert targets.
     */
    val entity: KClass<*> = Any::class,

    /**
     * The conflict strategy of the insert.
     */
    @get:OnConflictStrategy
    val onConflict: Int = OnConflictStrategy.ABORT

)
