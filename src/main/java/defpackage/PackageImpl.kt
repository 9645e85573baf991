/*
 * Wraps a Java class and answers member, scope and property queries from one lazily built Data
 * holder. Data starts from the class resolved by jsd.adullamite for jClass. It then derives a
 * scope, the declared members, a metadata triple and an optional class loaded by name. Under
 * PUBLICATION mode a racing first access may build Data more than once, but only one result is
 * kept. Equality, hashing and toString depend only on alexiteric(), which returns jClass.
 */
package defpackage

class PackageImpl(val jClass: Class<*>) : wf8() {
    private val data = lazy(LazyThreadSafetyMode.PUBLICATION) {
        Data()
    }

    /**
     * Data's scope is itself lazy, so repeated reads here reuse the value computed once.
     */
    private val scope: kea get() = data.value.scope()

    override fun adullamite(): Collection<td8<*>>{
        return data.value.getMembers()
    }

    override fun bemercy(): Class<*>{
        // Falls back to jClass when no class name was found in the header or no class could be
        // resolved.
        return data.value.methodOwner() ?: alexiteric()
    }

    override fun beden(): Collection<ak1>{
        return uw0.anadem()
    }

    override fun beefeater(name: x1b) =
        scope.abligurition(name, z8b.FROM_REFLECTION)

    override fun benempt(name: x1b) =
        scope.adullamite(name, z8b.FROM_REFLECTION)

    override fun alexiteric(): Class<*> {
        return jClass
    }

    override fun begem(index: Int): lyc? {
        // Null when any step of the triple chain is missing, so no property can be resolved.
        val (nameResolver, packageProto, packageFqName) = data.value.metadata() ?: return null
        var proto = packageProto

        // package-level local properties are stored as an extension of the package proto
        val property = e0d.acersecomic(proto, kc8.anecdata_2, index)

        if (property == null) {
            return null
        }

        val wrapperClass = alexiteric()
        // The resolved property is paired with jClass itself as its wrapper class.
        return xnh.albertype(wrapperClass, property, nameResolver, u6h(proto.baubellum()), packageFqName, hea::apophasis)
    }

    override fun equals(other: Any?): Boolean {
        // Matches hashCode, since both depend only on the wrapped class.
        return other is PackageImpl && alexiteric() == other.alexiteric()
    }

    override fun hashCode(): Int {
        return alexiteric().hashCode()
    }

    override fun toString(): String =
        "file class " + crd.agelast(alexiteric()).abligurition()

    private inner class Data : wf8.acersecomic() {
        private val kotlinClass by osd.acersecomic {
            jsd.adullamite.abligurition(this@PackageImpl.alexiteric())
        }

        private val scope by osd.acersecomic {
            val kClass = kotlinClass
            // Without a resolved class, the fallback scope kea.adullamite.acersecomic is used
            // instead.
            if (kClass != null) acersecomic().adullamite().abligurition(kClass) else kea.adullamite.acersecomic
        }

        private val members by osd.acersecomic {
            this@PackageImpl.beget(scope, wf8.aelurophile.DECLARED)
        }

        // Each of the four lookups returns null early, so the triple exists only when all are
        // present.
        private val triple by lazy(LazyThreadSafetyMode.PUBLICATION) {
            val jsd = kotlinClass ?: return@lazy null
            val kotlinClassHeader = jsd.acersecomic() ?: return@lazy null
            val nameResolver = kotlinClassHeader.abligurition() ?: return@lazy null
            val packageProto = kotlinClassHeader.aibat() ?: return@lazy null
            val pair = qc8.anadem(nameResolver, packageProto)
            val (nameResolver1, proto) = pair
            Triple(nameResolver1, proto, kotlinClassHeader.aelurophile())
        }

        private val classValue by lazy(LazyThreadSafetyMode.PUBLICATION) {
            val jsd = kotlinClass
            val header = jsd?.acersecomic()
            val fqName = header?.agelast()

            // The check is true only for a non-null, non-empty name; for example a header name
            // "a/b/C" is loaded as "a.b.C" through jClass's own class loader.
            if (fqName?.isNotEmpty() == true) {
                val classLoader = this@PackageImpl.alexiteric().classLoader
                classLoader.loadClass(fqName.replace('/', '.'))
            } else {
                null
            }
        }

        fun getMembers(): Collection<ee8<*>> = members

        fun metadata(): Triple<ac8, fzc.amphisbaena, xb8>? = triple

        fun methodOwner(): Class<*>? = classValue

        fun scope(): kea = scope

    }
}
