package defpackage

class PlaceholderFour
