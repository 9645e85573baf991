/*
 * Defines a closed set of parcelable icon values in two branches: icons backed by a drawable
 * resource, and graphics that are either a remote image URL with a width and height or a drawable
 * resource. Each concrete class writes its fields to a Parcel, and its CREATOR companion reads
 * them back in the same order and casts each serialized value to the expected type. Because the
 * types are sealed, callers can match every variant exhaustively.
 */
package defpackage

import android.os.Parcel
import android.os.Parcelable

sealed interface Icon : Parcelable {
    /**
     * Both subclasses write only the serialized resource, so their parcel contents look the same;
     * which class is rebuilt depends on which CREATOR reads the parcel.
     */
    sealed class BaseIcon(open val icon: DrawableResource2) : Icon {
        class DrawableIcon(override val icon: DrawableResource2) : BaseIcon(icon) {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(icon)
            }

            companion object CREATOR : Parcelable.Creator<DrawableIcon> {
                override fun createFromParcel(parcel: Parcel): DrawableIcon {
                    // The cast throws ClassCastException if the parcel holds a different
                    // serializable type, and a null read fails the non-null cast.
                    val icon = parcel.readSerializable() as DrawableResource2
                    return DrawableIcon(icon)
                }

                override fun newArray(size: Int): Array<DrawableIcon?> {
                    return arrayOfNulls(size)
                }
            }
        }

        class SerializedDrawableIcon(override val icon: DrawableResource2) : BaseIcon(icon) {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(icon)
            }

            companion object CREATOR : Parcelable.Creator<SerializedDrawableIcon> {
                override fun createFromParcel(parcel: Parcel): SerializedDrawableIcon {
                    val icon = parcel.readSerializable() as DrawableResource2
                    return SerializedDrawableIcon(icon)
                }

                override fun newArray(size: Int): Array<SerializedDrawableIcon?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }


    sealed interface Graphic : Icon {
        class UrlGraphic(val url: ImageUrl, val width: Int, val height: Int) : Graphic {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The fields are written in the order url, width, height, and createFromParcel
                // must read them in that same order, because a parcel carries no field names.
                dest.writeSerializable(url)
                dest.writeInt(width)
                dest.writeInt(height)
            }

            companion object CREATOR : Parcelable.Creator<UrlGraphic> {
                override fun createFromParcel(parcel: Parcel): UrlGraphic {

                    val icon = parcel.readSerializable() as ImageUrl
                    // The two ints are read positionally, so swapping these reads would silently
                    // exchange width and height.
                    val width = parcel.readInt()
                    val height = parcel.readInt()
                    return UrlGraphic(icon, width, height)
                }

                override fun newArray(size: Int): Array<UrlGraphic?> = arrayOfNulls(size)
            }
        }

        class DrawableGraphic(val drawableResource: DrawableResource2) : Graphic {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(drawableResource)
            }

            companion object CREATOR : Parcelable.Creator<DrawableGraphic> {
                override fun createFromParcel(parcel: Parcel): DrawableGraphic {
                    val icon = parcel.readSerializable() as DrawableResource2
                    return DrawableGraphic(icon)
                }

                override fun newArray(size: Int): Array<DrawableGraphic?> {
                    return arrayOfNulls(size)
                }
            }

        }
    }
}
