package defpackage

import android.graphics.Matrix
import android.graphics.Path

/**
 * Replaces the contents of [path] with one closed contour through the given [cubics].
 */
public fun buildPath(path: Path, cubics: List<Cubic>) {
    // rewind empties the path but keeps its storage, so the same Path can be refilled each frame.
    path.rewind()
    var first = true
    for (cubic in cubics) {
        // Only the first cubic's start anchor gets a moveTo. Each later cubic starts from the
        // previous end.
        if (first) {
            path.moveTo(cubic.anchor0X, cubic.anchor0Y)
            first = false
        }
        path.cubicTo(
            cubic.control0X,
            cubic.control0Y,
            cubic.control1X,
            cubic.control1Y,
            cubic.anchor1X,
            cubic.anchor1Y
        )
    }
    path.close()
}

public fun Morph.asPath(progress: Float, path: Path): Path {
    buildPath(path, asCubics(progress))
    return path
}

public fun RoundedPolygon.transformed(matrix: Matrix): RoundedPolygon {
    // Reused for every point to avoid allocating per call.
    val point = FloatArray(2)
    return transformed { x, y ->
        point[0] = x
        point[1] = y
        // mapPoints writes the mapped coordinates back into the same array.
        matrix.mapPoints(point)
        TransformResult(point[0], point[1])
    }
}
