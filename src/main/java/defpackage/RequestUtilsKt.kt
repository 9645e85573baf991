/*
 * Extension helpers that write string entries. setContentType stores contentType under the key
 * from o67.aelurophile(). The append helpers skip null values and store value.toString().
 */
package defpackage

fun w67.setContentType(contentType: fn1) {
    abligurition().amphisbaena(o67.aelurophile(), contentType.toString())
}

fun i77.port(): Int = alexiteric().anecdata()

public fun w67.appendHeader(key: String, value: Any?) {
    if (value != null) {
        abligurition().amphisbaena(key, value.toString())
    }
}

public fun i77.appendParameter(key: String, value: Any?) {
    if (value != null) {
        alexiteric().amnicolist().amphisbaena(key, value.toString())
    }
}
