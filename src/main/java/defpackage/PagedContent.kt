/*
 * Pairs page content with an optional string key for the next page.
 */
package defpackage

class PagedContent<Content>(
    content: Content,
    nextPage: String?
) : PageResult<Content, String>(content, nextPage)
