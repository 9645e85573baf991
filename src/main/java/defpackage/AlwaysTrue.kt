package defpackage

// Predicate that accepts every item
private object AlwaysTrue : Function1<FilterItem, Boolean> {
    override fun invoke(it: FilterItem): Boolean = true
}
