package defpackage

class PlaceholderTwo3
