/*
 * Maps a WorkSpec to a WorkInfoModel, using data() as progress.
 */
package defpackage

fun WorkSpec.toWorkInfoModel(): WorkInfoModel {
    return WorkInfoModel(
        id = id,
        progress = data()
    )
}
