package defpackage

class PlaceholderThree2
