/*
 * Declares a user API source fixed to SourceValue and adds no members.
 */
package defpackage

interface UserQueriesSource : UserApiSource<SourceValue>
