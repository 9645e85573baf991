/*
 * Package-private interface whose operations take loosely typed Object targets: a timestamp,
 * mapping into a float output array at an offset, alpha and property setters, keyed value storage,
 * resolution, scaling and two hit tests.
 */
package defpackage;

interface ScriptBridge {

  long getTimestamp();

  int mapArray(int mode, String text, Object key, float[] mp4Duration,
      int offset, float[] output, int count);

  void setAlpha(float alpha);

  void setProperty(Object target, int i, String property, Object data);

  Object resolve(Object target, float refStartSeconds, float refEndSeconds);

  float scaleFactor(Object segment, int valueByteSize, float mediaPresentationTime, float segmentOrDskMediaTimeScaleOverDefault);

  /**
   * Returns a boxed Boolean, so null is a possible third result.
   */
  Boolean hitTest(Object target, Object text, float penScale, float strokeScale,
      String[] bgColorFill, float[] fontSizeParamValues);

  void putValue(int index, String text, Object key, Object value);

  boolean isInside(Object track, int left, int top, float dataVideoSize, float chunkVideoRate);

}
