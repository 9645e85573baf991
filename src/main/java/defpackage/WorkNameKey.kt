/*
 * Room entity that pairs a name with a work spec id. The pair is the primary key, so a spec can
 * have several names and a name several specs.
 */
package defpackage

import androidx.annotation.RestrictTo
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * A foreign key join for [WorkSpec]s and their names.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Entity(
    primaryKeys = ["name", "work_spec_id"],
    foreignKeys = [ForeignKey(
        entity = WorkSpec::class,
        parentColumns = ["id"],
        childColumns = ["work_spec_id"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE
    )],
    indices = [Index(value = ["work_spec_id"])]
)
/**
 * Deleting or changing a parent WorkSpec id cascades to these rows.
 */
public class WorkNameKey public constructor(
    public val name: String,
    @ColumnInfo(name = "work_spec_id") public val workSpecId: String
)
