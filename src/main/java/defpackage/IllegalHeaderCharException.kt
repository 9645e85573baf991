/*
 * Reports an illegal character in a header name. The message quotes the name, the character at
 * position and its code masked to 0–255, so position must be a valid index into the name.
 */
package defpackage

class IllegalHeaderCharException(
        headerName:String,
        position:Int
) :IllegalArgumentException(buildString {
    append("Header name '",)
    append(headerName)
    append("' contains illegal character '",)
    append(headerName[position])
    append("' (code ",)
    append(headerName[position].code and 255)
    append(')',)
}){
    val headerName:String

    val position:Int
    init{
        this.headerName = headerName
        this.position = position
    }

}
