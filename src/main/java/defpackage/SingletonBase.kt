package defpackage

/**
 * Base type whose instances are represented by their simple class name.
 */
@ApiStabilityMarker
public sealed class SingletonBase {

    /**
     * Hash matches toString's class name; equality stays reference identity.
     */
    override fun hashCode(): Int = toString().hashCode()

    override fun toString(): String = this::class.simpleName!!

    @ApiStabilityMarker
    public object Default : SingletonBase()

    @ApiStabilityMarker
    public object Alternate : SingletonBase()
}
