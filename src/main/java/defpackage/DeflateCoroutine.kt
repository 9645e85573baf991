/*
 * Gets a source from aelurophile(), then passes it with options, raw and resource to
 * ps2.abligurition.
 */
package defpackage

public suspend fun vod.deflateCoroutine(
    options: q70,
    raw: Boolean,
    resource: qfb,
) {
    val source = aelurophile()
    ps2.abligurition(source, options, raw, resource)
}
