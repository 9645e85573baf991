/*
 * Holds the result of an ad load: the loaded ad, or a failure with an optional message.
 */
package defpackage

public sealed interface AdResult<T : Ad> {

  public class Loaded<T : Ad>(val loadedAd: T): AdResult<T>

  public class Failure(val message:String? = null): AdResult<Nothing>


}
