/*
 * Body-less content that returns its own extraHeaders and takes status, type and length from
 * delegate. Set both lateinit fields before calling these methods.
 */
package defpackage

class ForwardingResult: OutgoingContent.NoContent() {
    public override fun headers(): Headers2 = this.extraHeaders

    
    public lateinit var extraHeaders: Headers2

    
    public lateinit var delegate: OutgoingContent

    @Nullable
    public override fun status(): StatusCode? = this.delegate.status()

    @Nullable
    public override fun contentType(): ContentType? = this.delegate.contentType()

    @Nullable
    public override fun contentLength(): Long? = this.delegate.contentLength()

    
}
