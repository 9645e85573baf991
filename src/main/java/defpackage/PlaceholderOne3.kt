package defpackage

class PlaceholderOne3
