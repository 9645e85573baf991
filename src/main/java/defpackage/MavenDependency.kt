package defpackage

/**
 * Holds only a groupId. No version or artifact name is recorded here.
 */
class MavenDependency(val groupId: String) : Component
